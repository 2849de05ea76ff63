/*
 * Describes one image-editing tool as a name, fallback icon and tool code, parcelled field by
 * field, and picks active or inactive icons from the code.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.utils

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.prilavio.grid.forinstagram.post.R

@Keep
data class ImageTool(
    var name: String?,
    var icon: Int,
    var toolCode: ImageToolCodes?
):Parcelable{
    /**
     * Reads fields in the order writeToParcel writes them; a null name comes back as an empty
     * string, and an unknown code name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString()?.let { ImageToolCodes.valueOf(it) })

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(icon)
        // Writes the enum name, not its ordinal, so a null code stays null on reading.
        dest.writeString(toolCode?.name)
    }

    override fun describeContents(): Int = 0

    /**
     * REMOVE, CHANGE and DONE use the same drawable in both states; a null or unlisted code falls
     * back to icon.
     */
    val imageToolIconActive: Int
        get() = when (toolCode) {
            ImageToolCodes.OVERLAY -> R.drawable.ic_tabler_overlay_active
            ImageToolCodes.FILTER -> R.drawable.ic_akar_icons_filter_active
            ImageToolCodes.REMOVE -> R.drawable.ic_round_delete
            ImageToolCodes.CHANGE -> R.drawable.ic_tabler_change_image
            ImageToolCodes.OPACITY -> R.drawable.ic_eucalyptus_opacity_type_active
            ImageToolCodes.ROTATE -> R.drawable.ic_fluent_rotate_active
            ImageToolCodes.DONE -> R.drawable.ic_eucalyptus_tick
            else -> icon
        }

    val imageToolIconInActive: Int
        get() = when (toolCode) {
            ImageToolCodes.OVERLAY -> R.drawable.ic_tabler_overlay_inactive
            ImageToolCodes.FILTER -> R.drawable.ic_akar_icons_filter_inactive
            ImageToolCodes.REMOVE -> R.drawable.ic_round_delete
            ImageToolCodes.CHANGE -> R.drawable.ic_tabler_change_image
            ImageToolCodes.OPACITY -> R.drawable.ic_eucalyptus_opacity_type_inactive
            ImageToolCodes.ROTATE -> R.drawable.ic_fluent_rotate_inactive
            ImageToolCodes.DONE -> R.drawable.ic_eucalyptus_tick

            else -> icon
        }

    /**
     * Named CREATOR so the Parcelable framework finds it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<ImageTool> {
        override fun createFromParcel(parcel: Parcel): ImageTool {
            return ImageTool(parcel)
        }

        override fun newArray(size: Int): Array<ImageTool?> {
            return arrayOfNulls(size)
        }
    }
}

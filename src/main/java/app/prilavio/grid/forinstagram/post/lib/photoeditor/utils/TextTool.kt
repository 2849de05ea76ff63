/*
 * Describes one text-editing tool with a name, fallback icon, tool code and a mutable Gravity
 * alignment, parcelled field by field. nextAlignment steps the alignment for the alignment tool,
 * and the two icon getters pick a drawable from the code.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.utils

import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity

import androidx.annotation.Keep

import app.prilavio.grid.forinstagram.post.R

@Keep
data class TextTool(
    var name: String?,
    var icon: Int,
    var toolCode: TextToolCodes?,
    var align : Int = Gravity.START
):Parcelable{
    /** A tool with the default alignment, the form Java callers use. */
    constructor(name: String?, icon: Int, toolCode: TextToolCodes?) : this(name, icon, toolCode, Gravity.START)

    /**
     * Cycles align START, CENTER, END, then back to START, storing and returning the new value;
     * any other value, such as Gravity.LEFT, resets to START. From START, three calls return
     * CENTER, END, START.
     */
    fun nextAlignment(): Int {

        align = when (align) {
            Gravity.START -> Gravity.CENTER
            Gravity.CENTER -> Gravity.END
            else -> Gravity.START
        }

        return align
    }

    /**
     * Reads in writeToParcel's order, so the trailing int restores align; a null name becomes
     * empty and an unknown code name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString()?.let { TextToolCodes.valueOf(it) },
        parcel.readInt())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(icon)
        dest.writeString(toolCode?.name)
        // Alignment is written last; a new field has to be appended in the same place here and in
        // the Parcel constructor.
        dest.writeInt(align)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the Parcelable framework finds it.
     */
    companion object CREATOR : Parcelable.Creator<TextTool> {
        override fun createFromParcel(parcel: Parcel): TextTool {
            return TextTool(parcel)
        }

        override fun newArray(size: Int): Array<TextTool?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null or unlisted code falls back to icon; DONE shows the tick in both states.
     */
    val toolIconActive: Int
        get() = when (toolCode) {
            TextToolCodes.ALIGNMENT -> R.drawable.ic_lucide_align_active
            TextToolCodes.COLOR -> R.drawable.ic_awesome_palette_active
            TextToolCodes.FONTS -> R.drawable.ic_typcn_font_active
            TextToolCodes.OPACITY -> R.drawable.ic_eucalyptus_opacity_type_active
            TextToolCodes.SHADOW -> R.drawable.ic_ic_text_shadow_active
            TextToolCodes.SPACING -> R.drawable.ic_space_active
            TextToolCodes.STROKE -> R.drawable.ic_tdesign_border_active
            TextToolCodes.DONE -> R.drawable.ic_eucalyptus_tick
            else -> icon
        }

    val toolIconInActive: Int
        get() = when (toolCode) {
            TextToolCodes.ALIGNMENT -> R.drawable.ic_lucide_align_inactive
            TextToolCodes.COLOR -> R.drawable.ic_awesome_palette_inactive
            TextToolCodes.FONTS -> R.drawable.ic_typcn_font_inactive
            TextToolCodes.OPACITY -> R.drawable.ic_eucalyptus_opacity_type_inactive
            TextToolCodes.SHADOW -> R.drawable.ic_ic_text_shadow_inactive
            TextToolCodes.SPACING -> R.drawable.ic_space_inactive
            TextToolCodes.STROKE -> R.drawable.ic_tdesign_border_inactive
            TextToolCodes.DONE -> R.drawable.ic_eucalyptus_tick
            else -> icon
        }

}

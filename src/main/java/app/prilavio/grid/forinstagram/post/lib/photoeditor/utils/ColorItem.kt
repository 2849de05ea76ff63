/*
 * Models one entry of a colour list as a colour string plus a type, and turns that type into the
 * visibility, background colour, icon and icon flag a view binds to.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.utils

import android.graphics.Color
import android.view.View

import androidx.annotation.Keep

import app.prilavio.grid.forinstagram.post.R

@Keep
data class ColorItem(
    var colorCode: String,
    var type: ColorTypes = ColorTypes.COLOR,
) {
    /** A plain colour, the form Java callers use. */
    constructor(colorCode: String) : this(colorCode, ColorTypes.COLOR)

    /**
     * Parses colorCode, falling back to white on any of the three caught exceptions: "#FF0000"
     * gives opaque red, "zz" gives white.
     */
    fun toColorInt(): Int{
        var colorInt = Color.WHITE
        try {
            colorInt = Color.parseColor(colorCode)
        } catch (nfe: IllegalArgumentException) {
        } catch (nfe: StringIndexOutOfBoundsException) {
        } catch (nfe: NullPointerException) {
        }
        return colorInt
    }
    /**
     * Declared in the body, so copy(), equals and hashCode ignore it; a copy starts false.
     */
    private var isShowIcon: Boolean = false

    fun setShowIcon(showIcon: Boolean) {
        isShowIcon = showIcon
    }

    /**
     * Only COLOR entries honour the flag; every other type always shows its icon.
     */
    fun isShowIcon(): Boolean = when (type) {
        ColorTypes.COLOR -> isShowIcon
        ColorTypes.HEX -> true
        ColorTypes.PICKER -> true
        ColorTypes.NONE -> true
        else -> true
    }

    fun getBgCardVisibility(): Int = when (type) {
        ColorTypes.COLOR -> View.VISIBLE
        else -> View.GONE
    }

    fun getBgColorInt(): Int = when (type) {
        ColorTypes.COLOR -> toColorInt()
        // color resource id, returned as is
        else -> 2131099681
    }

    fun getIcon(): Int = when (type) {
        ColorTypes.COLOR -> R.drawable.ic_eucalyptus_tick
        ColorTypes.HEX -> R.drawable.ic_eucalyptus_hash
        ColorTypes.NONE -> R.drawable.ic_broken
        ColorTypes.PICKER -> R.drawable.ic_eucalyptus_eye_dropper
        else -> R.drawable.ic_eucalyptus_tick
    }

}

/*
 * Holds one text item of a template as a serializable data class. Colors are kept as hex strings;
 * the setters convert color ints to that form, and the Int getters parse them back. Once
 * updateMultipliers has run, the calc getters return position, size, spacing and width scaled by
 * the stored multipliers.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import app.prilavio.grid.forinstagram.post.lib.photoeditor.parseColorOr
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.Font
import app.prilavio.grid.forinstagram.post.lib.photoeditor.toHexColor
import java.io.Serializable
import kotlin.math.roundToInt

@Keep
data class Text(val _id: String,
           var alignment: Int,
           var angle:Float,
           var border: Float,
           var borderColor: String?,
           var color: String?,
           var fontName: String,
           var fontPath:String,
           var font: Font,
           var hSpacing: Float,
           val itemIndex: Int = 1,
           var opacity: Float,
           var shadowColor: String?,
           var shadowRadius: Float,
           var size: Float = 0f,
           var text: String,
           var texture_image:String,
           var vSpacing: Float,
           var xPos: Float,
           var yPos: Float,
           var width: Float,
           val background: Background,
           val height: Int,
           val template: String): Serializable
{
    // These sit outside the constructor, so they start at 1 and are left out of equals and copy; a
    // copy starts again at 1.
    private var xMultiplier: Float = 1f
    private var yMultiplier: Float = 1f


    val colorForJava : Int
        get() = color.parseColorOr()


    fun setColor(@ColorInt color: Int) {
        this.color = color.toHexColor()
    }

    val colorInt : Int
        get() = color.parseColorOr()

    fun setBorderColor(@ColorInt color: Int) {
        this.borderColor = color.toHexColor()
    }

    fun setShadowColor(@ColorInt color: Int) {
        this.shadowColor = color.toHexColor()
    }

    val shadowColorInt: Int
        get() = shadowColor.parseColorOr()

    val borderColorInt: Int
        get() = borderColor.parseColorOr()

    fun updateAlignment(alignment: Int) {
        this.alignment = alignment
    }

    fun updateMultipliers(xMultiplier: Float, yMultiplier: Float) {
        this.xMultiplier = xMultiplier
        this.yMultiplier = yMultiplier
    }

    // Each axis uses its own multiplier, e.g. xPos 10 with xMultiplier 2 gives 20.
    val calcXPos: Float
        get() = xPos * xMultiplier

    val calcYPos:Float
        get() = yPos * yMultiplier



    val calcSize: Float
        get() = size.times(xMultiplier)

    // E.g. hSpacing 20, size 40 and xMultiplier 2 give 0.25; a size of 0 makes the float division
    // return Infinity or NaN.
    val calcHspacing: Float
        get() = hSpacing / size / xMultiplier

    // E.g. width 100.4 times 1.5 is 150.6, which rounds to 151.
    val calcWidth: Int
        get() = (width * xMultiplier).roundToInt()

    // Equal objects share an itemIndex, because the data-class equals still compares every
    // constructor field, so the hash stays consistent with equals.
    override fun hashCode(): Int {
        return itemIndex
    }
}

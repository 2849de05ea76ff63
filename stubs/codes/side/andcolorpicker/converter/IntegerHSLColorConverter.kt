// Stand-in for andcolorpicker's colour-int converters (not served here); the conversion is
// androidx.core's ColorUtils.
package codes.side.andcolorpicker.converter

import androidx.core.graphics.ColorUtils
import codes.side.andcolorpicker.model.IntegerHSLColor
import kotlin.math.roundToInt

fun IntegerHSLColor.setFromColorInt(color: Int) {
    val hsl = FloatArray(3)
    ColorUtils.colorToHSL(color, hsl)
    intH = hsl[0].roundToInt()
    intS = (hsl[1] * 100).roundToInt()
    intL = (hsl[2] * 100).roundToInt()
}

fun IntegerHSLColor.toColorInt(): Int =
    ColorUtils.HSLToColor(floatArrayOf(intH.toFloat(), intS / 100f, intL / 100f))

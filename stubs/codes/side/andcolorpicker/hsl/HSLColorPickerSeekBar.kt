// Stand-in for andcolorpicker's HSLColorPickerSeekBar (not served here): the hue, saturation or
// lightness bar of an HSL colour, chosen by the layout attribute app:hslMode (hue, saturation,
// lightness; res/values/attrs.xml).
package codes.side.andcolorpicker.hsl

import android.content.Context
import android.util.AttributeSet
import codes.side.andcolorpicker.model.IntegerHSLColor
import codes.side.andcolorpicker.view.picker.ColorSeekBar

class HSLColorPickerSeekBar(context: Context, attrs: AttributeSet?) :
    ColorSeekBar<IntegerHSLColor>(context, attrs) {

    enum class Mode(val maxValue: Int) { MODE_HUE(360), MODE_SATURATION(100), MODE_LIGHTNESS(100) }

    var mode: Mode = Mode.MODE_HUE
        set(value) {
            field = value
            max = value.maxValue
        }

    init {
        val attr = context.resources.getIdentifier("hslMode", "attr", context.packageName)
        val values = context.obtainStyledAttributes(attrs, intArrayOf(attr))
        mode = Mode.values()[values.getInt(0, 0)]
        values.recycle()
    }

    override fun createColor() = IntegerHSLColor()

    override fun componentOf(color: IntegerHSLColor) = when (mode) {
        Mode.MODE_HUE -> color.intH
        Mode.MODE_SATURATION -> color.intS
        Mode.MODE_LIGHTNESS -> color.intL
    }

    override fun withComponent(color: IntegerHSLColor, value: Int) = color.copy().also {
        when (mode) {
            Mode.MODE_HUE -> it.intH = value
            Mode.MODE_SATURATION -> it.intS = value
            Mode.MODE_LIGHTNESS -> it.intL = value
        }
    }
}

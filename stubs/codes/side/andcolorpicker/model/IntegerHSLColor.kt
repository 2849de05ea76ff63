// Stand-in for andcolorpicker's IntegerHSLColor (codes.side:andcolorpicker), not served here: a
// colour as hue 0..360, saturation 0..100 and lightness 0..100.
package codes.side.andcolorpicker.model

class IntegerHSLColor {
    var intH = 0
    var intS = 0
    var intL = 0

    fun copy(): IntegerHSLColor = IntegerHSLColor().also {
        it.intH = intH
        it.intS = intS
        it.intL = intL
    }
}

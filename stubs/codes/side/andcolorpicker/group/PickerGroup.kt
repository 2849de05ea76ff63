// Stand-in for andcolorpicker's PickerGroup (not served here): keeps its bars on one shared colour,
// so moving one bar moves the others to the same colour, and passes changes to its listeners.
package codes.side.andcolorpicker.group

import codes.side.andcolorpicker.view.picker.ColorSeekBar

class PickerGroup<C : Any> {
    private val pickers = mutableListOf<ColorSeekBar<C>>()
    private val listeners = mutableListOf<ColorSeekBar.OnColorPickListener<ColorSeekBar<C>, C>>()
    private var syncing = false

    private val relay = object : ColorSeekBar.OnColorPickListener<ColorSeekBar<C>, C> {
        override fun onColorChanged(picker: ColorSeekBar<C>, color: C, value: Int) {
            if (syncing) return
            sync(picker, color)
            listeners.toList().forEach { it.onColorChanged(picker, color, value) }
        }

        override fun onColorPicking(picker: ColorSeekBar<C>, color: C, value: Int, fromUser: Boolean) {
            listeners.toList().forEach { it.onColorPicking(picker, color, value, fromUser) }
        }

        override fun onColorPicked(picker: ColorSeekBar<C>, color: C, value: Int, fromUser: Boolean) {
            listeners.toList().forEach { it.onColorPicked(picker, color, value, fromUser) }
        }
    }

    private fun sync(source: ColorSeekBar<C>?, color: C) {
        syncing = true
        pickers.filter { it !== source }.forEach { it.pickedColor = color }
        syncing = false
    }

    fun registerPicker(picker: ColorSeekBar<C>) {
        pickers.add(picker)
        picker.addListener(relay)
    }

    fun addListener(listener: ColorSeekBar.OnColorPickListener<ColorSeekBar<C>, C>) {
        listeners.add(listener)
    }

    fun setColor(color: C) {
        sync(null, color)
        val first = pickers.firstOrNull() ?: return
        listeners.toList().forEach { it.onColorChanged(first, color, first.progress) }
    }
}

fun <C : Any> PickerGroup<C>.registerPickers(vararg pickers: ColorSeekBar<C>) {
    pickers.forEach { registerPicker(it) }
}

// Stand-in for andcolorpicker's ColorSeekBar (not served here): a SeekBar that edits one component
// of a picked colour and reports changes to its listeners.
package codes.side.andcolorpicker.view.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * Draws a plain AppCompatSeekBar track and thumb in this stub, while the library's colour bars
 * paint their own coloured track.
 */
abstract class ColorSeekBar<C : Any>(context: Context, attrs: AttributeSet?) :
    AppCompatSeekBar(context, attrs), SeekBar.OnSeekBarChangeListener {
    private val listeners = mutableListOf<OnColorPickListener<ColorSeekBar<C>, C>>()
    private var updating = false
    private var color: C? = null

    /** The colour shown; setting it moves the thumb to the colour's component. */
    var pickedColor: C
        get() = color ?: createColor().also { color = it }
        set(value) {
            color = value
            updating = true
            progress = componentOf(value)
            updating = false
            listeners.toList().forEach { it.onColorChanged(this, value, progress) }
        }

    init {
        setOnSeekBarChangeListener(this)
    }

    protected abstract fun createColor(): C

    protected abstract fun componentOf(color: C): Int

    protected abstract fun withComponent(color: C, value: Int): C

    fun addListener(listener: OnColorPickListener<ColorSeekBar<C>, C>) {
        listeners.add(listener)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (updating) return
        val changed = withComponent(pickedColor, progress)
        color = changed
        listeners.toList().forEach {
            it.onColorChanged(this, changed, progress)
            if (fromUser) it.onColorPicking(this, changed, progress, true)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        listeners.toList().forEach { it.onColorPicked(this, pickedColor, progress, true) }
    }

    interface OnColorPickListener<S : ColorSeekBar<C>, C : Any> {
        fun onColorChanged(picker: S, color: C, value: Int)

        fun onColorPicking(picker: S, color: C, value: Int, fromUser: Boolean)

        fun onColorPicked(picker: S, color: C, value: Int, fromUser: Boolean)
    }
}

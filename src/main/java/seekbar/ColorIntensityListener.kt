package seekbar

import android.widget.SeekBar
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.image.FragOverColorSel

/** The overlay's intensity bar: 0..100 becomes the overlay alpha, sent with the chosen colour. */
class ColorIntensityListener(private val fragment: FragOverColorSel) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        fragment.intensity = progress / 100f
        fragment.listener?.onColorChanged(fragment.selectedColor, fragment.intensity)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}

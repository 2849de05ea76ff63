/*
 * Fragment that reuses the opacity layout as an alpha slider. The starting alpha and the change
 * callback come through the constructor rather than through a host listener.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.image

import android.widget.SeekBar
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.databinding.FragOpacityBinding
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.FragBase
import kotlin.math.roundToInt

class FragImgOverAlphaSlider(
    private var alpha: Float,
    private val onAlphaChanged: (Float) -> Unit
) : FragBase<FragOpacityBinding>() {
    override val bindingInflater get() =  FragOpacityBinding::inflate
    override fun initViews() {
        binding.title.text = getString(R.string.alpha)
        // The starting alpha is scaled to progress. For example, 0.5 becomes 50.
        binding.seekBar.progress = (alpha * 100).roundToInt()
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // This runs for programmatic changes too, so setting the progress above can also
                // invoke the callback.
                onAlphaChanged(progress.toFloat() / 100)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }
    override fun bindData() {}
}

/*
 * Fragment that shows an opacity seek bar and reports changes to a host that implements
 * OpacityListener. The caller sets opacity before binding, bindData turns it into seek bar
 * progress, and each progress change goes back to the listener as a fraction.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.image

import android.content.Context
import android.widget.SeekBar
import app.prilavio.grid.forinstagram.post.databinding.FragOpacityBinding
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.FragBaseWithListener
import listeners.OpacityListener
import kotlin.math.roundToInt

class FragImgOpacity : FragBaseWithListener<OpacityListener, FragOpacityBinding>() {
    override val bindingInflater get() = FragOpacityBinding::inflate

    /**
     * Fraction from 0 to 1. Only bindData reads it, so changing it after binding does not move the
     * seek bar.
     */
    var opacity = 1F

    override fun isValidHost(context: Context) = context is OpacityListener

    override fun bindData() {
        // Scales to the 0–100 progress range: for example, 0.456 becomes 45.6, which rounds to 46.
        binding.seekBar.progress = (opacity * 100).roundToInt()
    }

    override fun initViews() {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser is not checked, so the progress set in bindData also reaches the
                // listener. For example, progress 46 is sent as 0.46.
                listener?.onOpacityChanged(progress.toFloat() / 100)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }
}

/*
 * A seek bar for the selected text's opacity. The value is kept in opacity as 0..1 and sent on
 * every change to a host that implements TextOpacityListener.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.FragBaseWithListener
import binding.SeekBarBinding
import kotlin.math.roundToInt
import listeners.TextOpacityListener

/** The selected text's opacity: the bar's 0..100 is reported as 0..1. */
class FragTextOpacity : FragBaseWithListener<TextOpacityListener, SeekBarBinding>() {
    var opacity = 1f

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SeekBarBinding
        get() = SeekBarBinding::inflate

    override fun isValidHost(context: Context) = context is TextOpacityListener

    override fun initViews() {
        binding.titleBar.setText(R.string.opacity)
        // An opacity of 0.5 shows as 50, and roundToInt turns 0.333 into 33. The value is set
        // before the listener is attached, so it is not reported.
        binding.roundSlider.progress = (opacity * 100).roundToInt()
        binding.roundSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // A bar at 73 becomes 0.73. It is stored before being reported, so a rebuilt view
                // starts where the user left it.
                opacity = progress / 100f
                listener?.onTextOpacityChanged(opacity)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }
}

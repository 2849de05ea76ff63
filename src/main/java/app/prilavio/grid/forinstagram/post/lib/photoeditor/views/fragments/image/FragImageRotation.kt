/*
 * A seek bar for the selected image's rotation. The last value is kept in progress, shown when the
 * view is built, and every change is sent to the host when the host implements
 * ImageRotationListener.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.image

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.FragBaseWithListener
import binding.SeekBarBinding
import listeners.ImageRotationListener

/** The selected image's rotation, as the bar's 0..100. */
class FragImageRotation : FragBaseWithListener<ImageRotationListener, SeekBarBinding>() {
    var progress = 0

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SeekBarBinding
        get() = SeekBarBinding::inflate

    override fun isValidHost(context: Context) = context is ImageRotationListener

    override fun initViews() {
        binding.titleBar.setText(R.string.rotation)
        // Set before the change listener is attached, so the starting value is not reported back
        // to the host.
        binding.roundSlider.progress = progress
        binding.roundSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
                // Every change is stored and reported, whether it came from a drag or was set in
                // code.
                progress = value
                listener?.onImageRotationChanged(value)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }
}

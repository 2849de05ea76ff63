/*
 * Shows two seek bars, one for letter spacing and one for line spacing, and forwards each move to
 * the host's SpacingListener. A single listener object serves both bars and tells them apart by
 * view id. setListeners builds that object and initViews attaches it, so setListeners must run
 * first or both bars get a null listener.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.databinding.FragTextSpacingBinding
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.FragBaseWithListener
import listeners.SpacingListener
import kotlin.math.roundToInt

class FragTextSpacing : FragBaseWithListener<SpacingListener, FragTextSpacingBinding>() {
    /**
     * These preset values fill the bars when the views are built; moving a bar does not write back
     * to them.
     */
    var lineSpacing = 1f
    var letterSpacing = 1f

    companion object
    ; // ends the companion's declaration, so "override" below is not read as its name

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragTextSpacingBinding
        get() = FragTextSpacingBinding::inflate
    var seekBarListener: SeekBar.OnSeekBarChangeListener? = null
    override fun isContextValid(context: Context) = context is SpacingListener

    override fun initViews() {
        // Letter spacing uses a scale of 100 and line spacing a scale of 20, matching the
        // divisions in onProgressChanged, so the defaults of 1 give progress 100 and 20.
        binding.seekBarFirst?.progress = (letterSpacing * 100).roundToInt()
        binding.seekBarSecond?.progress = (lineSpacing * 20).roundToInt()
        binding.seekBarFirst?.setOnSeekBarChangeListener(seekBarListener)
        binding.seekBarSecond?.setOnSeekBarChangeListener(seekBarListener)
    }

    override fun setListeners() {
        seekBarListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, p1: Int, p2: Boolean) {
                // A bar with any other id, or a null bar, is ignored.
                when (seekBar?.id) {
                    R.id.seekBarFirst -> {
                        // Progress 35 gives a letter spacing of 0.35.
                        listener?.onLetterSpacingChanged(p1 / 100f)
                    }

                    R.id.seekBarSecond -> {
                        // Progress 30 gives a line spacing of 1.5.
                        listener?.onLineSpacingChanged(p1 / 20f)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        }
    }
}

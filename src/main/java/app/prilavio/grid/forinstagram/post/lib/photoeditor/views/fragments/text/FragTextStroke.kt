/*
 * Lets the user pick a text stroke color from a list and a stroke width from a seek bar, and
 * reports each change to the host's StrokeListener. It reuses the shadow layout binding and only
 * replaces the title. The adapter callbacks and the seek bar share selectedColor and strokeWidth.
 * Each callback updates its own field and then sends both values, so a new color keeps the current
 * width and a new width keeps the last color.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.databinding.FragTextShadowBinding
import app.prilavio.grid.forinstagram.post.lib.photoeditor.toHexColor
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.ColorItem
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.FragBaseWithListener
import listeners.ShadowStrokeColorListener
import listeners.StrokeListener
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject
import app.photoeditor.util.EditorLists
import app.font.picker.ColorAdapter

class FragTextStroke : FragBaseWithListener<StrokeListener, FragTextShadowBinding>() {

    companion object
    ; // ends the companion's declaration, so "override" below is not read as its name

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragTextShadowBinding
        get() = FragTextShadowBinding::inflate
    /**
     * The color adapter is injected through Koin.
     */
    val adapter: ColorAdapter by inject()
    override fun isContextValid(context: Context) = context is StrokeListener

    /**
     * The seek bar stores the width multiplied by 20.
     */
    var strokeWidth = 0f
    /**
     * Starts as white and becomes Color.TRANSPARENT when "none" is chosen; later width changes
     * keep sending it.
     */
    var selectedColor = Color.WHITE
    override fun initViews() {
        binding.recyclerView.adapter = adapter
        // A width of 2.5 shows as progress 50.
        binding.seekBar.progress = (strokeWidth * 20).roundToInt()
        val shadowColor = EditorLists.getShadowColorsList()
        adapter?.run {
            // Marks the current color by its hex form before the items are loaded.
            selectedItem = ColorItem(selectedColor.toHexColor())
            updateItems(shadowColor)
            listener = object : ShadowStrokeColorListener {
                override fun onStartPicking() {}
                override fun onStopPicking() {}
                override fun onColorHover(pos: Int) {}
                override fun onColorSelected(color: Int) {
                    selectedColor = color
                    // The qualified label reaches the fragment's StrokeListener rather than the
                    // adapter's listener.
                    this@FragTextStroke.listener?.onStrokeChanged(color, strokeWidth)
                }

                override fun onNoneSelected() {
                    selectedColor = Color.TRANSPARENT
                    this@FragTextStroke.listener?.onStrokeChanged(Color.TRANSPARENT, strokeWidth)
                }
            }
        }
    }

    override fun setListeners() {
        // The layout is the shadow layout, so its title is changed to the stroke width label.
        binding.title.setText(R.string.stroke_width)
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, p1: Int, p2: Boolean) {
                // Progress 50 gives a width of 2.5.
                strokeWidth = p1 / 20f
                listener?.onStrokeChanged(selectedColor, strokeWidth)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}
            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })
    }
}

/*
 * Lets the user pick a text shadow color from a list and a shadow radius from a seek bar, and
 * reports each change to the host's ShadowListener. The color adapter is injected through Koin.
 * The adapter and the seek bar share the fields lastSelectedColor and shadowRadius. Each callback
 * updates its own field and then sends both values to onShadowChanged, so a new color keeps the
 * current radius and a new radius keeps the last color.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import app.prilavio.grid.forinstagram.post.databinding.FragTextShadowBinding
import app.prilavio.grid.forinstagram.post.lib.photoeditor.toHexColor
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.ColorItem
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.FragBaseWithListener
import listeners.ShadowStrokeColorListener
import listeners.ShadowListener
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject
import app.photoeditor.util.EditorLists
import app.font.picker.ColorAdapter
import util.AppLogger

class FragTextShadow : FragBaseWithListener<ShadowListener, FragTextShadowBinding>() {
    val adapter: ColorAdapter by inject()
    /**
     * The seek bar stores the radius multiplied by 20, so a radius of 1.5 is progress 30.
     */
    var shadowRadius = 0f
    /**
     * Starts as white and becomes Color.TRANSPARENT when "none" is chosen; later radius changes
     * keep sending it.
     */
    var lastSelectedColor = Color.WHITE

    companion object
    ; // ends the companion's declaration, so "override" below is not read as its name

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragTextShadowBinding
        get() = FragTextShadowBinding::inflate

    /**
     * Only a host that implements ShadowListener is accepted, because every change is reported
     * through it.
     */
    override fun isContextValid(context: Context) = context is ShadowListener

    override fun initViews() {
        binding.recyclerView.adapter = adapter
        // Rounds to the nearest step, so a radius of 0.37 shows as progress 7.
        binding.seekBar.progress = (shadowRadius * 20).roundToInt()
        val shadowColor = EditorLists.getShadowColorsList()
        adapter?.run {
            AppLogger.log("lastSelectedColor---->FragTextShadow ", lastSelectedColor, "")
            Log.d("", "lastSelectedColor---->FragTextShadow ${lastSelectedColor.toHexColor()}")
            // Marks the current color by its hex form before the items are loaded.
            selectedItem = ColorItem(lastSelectedColor.toHexColor())
            updateItems(shadowColor)
            listener = object : ShadowStrokeColorListener {
                override fun onStartPicking() {}
                override fun onStopPicking() {}
                override fun onColorHover(pos: Int) {}
                override fun onColorSelected(color: Int) {
                    lastSelectedColor = color
                    // The qualified label reaches the fragment's ShadowListener rather than the
                    // adapter's own listener.
                    this@FragTextShadow.listener?.onShadowChanged(color, shadowRadius)
                }

                override fun onNoneSelected() {
                    lastSelectedColor = Color.TRANSPARENT
                    this@FragTextShadow.listener?.onShadowChanged(Color.TRANSPARENT, shadowRadius)
                }
            }
        }
    }

    override fun setListeners() {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, p1: Int, p2: Boolean) {
                // Each step is 1/20 of a radius unit.
                shadowRadius = p1 / 20f
                listener?.onShadowChanged(lastSelectedColor, shadowRadius)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}
            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })
    }
}

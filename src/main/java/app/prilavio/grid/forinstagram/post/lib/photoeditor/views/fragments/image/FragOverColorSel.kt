/*
 * Fragment for choosing an overlay colour and its intensity and reporting them to a host that
 * implements ColorSelListener. newInstance seeds the starting colour, intensity and
 * intensity-panel flag. bindData then attaches the injected ColorAdapter and the intensity seek
 * bar and handles the adapter's callbacks. A preset colour, a colour from the custom-code dialog
 * or a colour from the picker slider updates selectedColor and sends it with the current
 * intensity. The no-colour choice sends a reset instead. The picker slider child fragment is kept
 * in colorSlider so later opens reuse it, and the reference is cleared when the view is destroyed.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.image

import app.font.picker.ColorAdapter
import android.content.Context
import android.graphics.Color
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.databinding.FragColorSelectionBinding
import app.prilavio.grid.forinstagram.post.lib.photoeditor.removeChildFragment
import app.prilavio.grid.forinstagram.post.lib.photoeditor.fadeIn
import app.prilavio.grid.forinstagram.post.lib.photoeditor.fadeOut
import app.prilavio.grid.forinstagram.post.lib.photoeditor.replaceChildFragment
import app.prilavio.grid.forinstagram.post.lib.photoeditor.showView
import app.prilavio.grid.forinstagram.post.lib.photoeditor.toHexColor
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.ColorItem
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.FragBaseWithListener
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text.FragColorSlider
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text.FragCustomColorCode
import listeners.ColorSelListener
import listeners.ColorSelectionListener
import app.photoeditor.util.EditorLists
import org.koin.android.ext.android.inject
import seekbar.ColorIntensityListener
import kotlin.math.roundToInt

class FragOverColorSel :
    FragBaseWithListener<ColorSelListener, FragColorSelectionBinding>() {

    override val bindingInflater get() = FragColorSelectionBinding::inflate

    private val adapter: ColorAdapter by inject()
    private val overlayColors = EditorLists.getOverlayColorList()

    /**
     * -2 is the value the custom-code dialog passes back when no colour was chosen. newInstance
     * replaces it with -1 when no usable hex string is given.
     */
    var selectedColor = -2
    var intensity = 1F

    companion object {
        /**
         * Any null argument falls back to a default: the panel flag becomes false, the colour
         * becomes -1 and the intensity becomes 1.
         */
        fun newInstance(intensityVisible: Boolean?, colorHex: String?, intensity: Float?) : FragOverColorSel {
            val frag = FragOverColorSel()
            frag.intensityVisible = intensityVisible ?: false
            frag.selectedColor = if (colorHex != null) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so a bad hex string gives -1 instead of a crash.
                try{Color.parseColor(colorHex)} catch(x: IllegalArgumentException){-1}
            } else -1
            frag.intensity = intensity ?: 1F
            return frag
        }
    }

    private var intensityVisible = false
    private var colorSlider :FragColorSlider? = null

    override fun bindData() {
        binding.recColors?.adapter = adapter

        if(intensityVisible) {
            fadeOut(binding.llIntensity)
        }else {
            fadeIn(binding.llIntensity)
        }
        binding.title.text = getString(R.string.alpha)
        updateIntensitySeekBar()
        // ColorIntensityListener gets this fragment, so seek bar moves are handled outside this
        // class.
        binding.seekBar.setOnSeekBarChangeListener(ColorIntensityListener(this))

        // Should be redone cuz it notifies twice
        intensity = intensity
        updateIntensitySeekBar()

        adapter?.apply {
            // Marks the current colour in the adapter as a ColorItem built from its hex form. This
            // happens before the preset list is loaded.
            selectedItem = ColorItem(selectedColor.toHexColor())
            updateItems(overlayColors)

            listener = object : ColorSelectionListener {
                override fun onSelectionChanged(selectedPos: Int) {}

                override fun onCustomClick() {//Open custom color dialog
                    FragCustomColorCode { c, fragment ->
                        if (c != -2) {
                            selectedColor = c
                            this@FragOverColorSel.listener?.onColorChanged(c, intensity)
                        }
                        removeChildFragment(fragment)
                    }.show(parentFragmentManager, "TAG")
                }

                override fun onNoColorClick() {
                    // The intensity is stored as -100 and then written to the seek bar as progress
                    // -10000.
                    intensity = -100f
                    updateIntensitySeekBar()
                    selectedColor = Color.parseColor("#FFFFFF")
                    this@FragOverColorSel.listener?.onColorReset()
                }

                override fun onColorPickerClick() {//Open custom picker
                    fadeOut(binding.recColors)

                    // The slider is created only on the first open. It receives callbacks for
                    // colour changes and for closing, and the close callback shows the colour list
                    // again and removes the slider.
                    colorSlider =
                        if (colorSlider == null)
                            FragColorSlider(
                                selectedColor, {
                                    selectedColor = it
                                    this@FragOverColorSel.listener?.onColorChanged(it, intensity)
                                }, {
                                    binding.recColors?.apply { showView(this, true) }
                                    removeChildFragment(it)
                                }
                            )
                        else {
                            // On a reused slider, the current selection is copied in before the
                            // picker syncs, so the picker opens on the latest colour.
                            colorSlider!!.initialColor = selectedColor
                            colorSlider!!.syncPickerColor()
                            colorSlider!!
                        }

                    // The slider is shown in the editContainer view as a child of this fragment.
                    colorSlider?.let { replaceChildFragment(this@FragOverColorSel, it, R.id.editContainer) }
                }

                override fun onColorClick(position: Int) {
                    selectedColor = position
                    this@FragOverColorSel.listener?.onColorChanged(position, intensity)
                }
            }
        }
    }
    override fun initViews() {}
    override fun isValidHost(context: Context) = context is ColorSelListener

    fun updateIntensitySeekBar(){
        binding.seekBar.progress = (intensity * 100).roundToInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the slider reference along with the view, so the next bindData builds a new
        // slider.
        colorSlider = null
    }
}

/*
 * Edits a color with hue and lightness seek bars joined in one PickerGroup, so both bars work on a
 * single IntegerHSLColor. initViews builds the group, seeds it from initialColor, then attaches a
 * listener that converts each change to a color Int for onColorChanged. Only change events are
 * forwarded; picking and picked events do nothing. The button hands the fragment to onDone, and
 * the caller is responsible for removing it.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.FragColorSliderBinding
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.FragBase
import codes.side.andcolorpicker.converter.setFromColorInt
import codes.side.andcolorpicker.converter.toColorInt
import codes.side.andcolorpicker.group.PickerGroup
import codes.side.andcolorpicker.group.registerPickers
import codes.side.andcolorpicker.model.IntegerHSLColor
import codes.side.andcolorpicker.view.picker.ColorSeekBar

/**
 * initialColor is a var; after changing it, call syncPickerColor to push the new value into the
 * bars.
 */
class FragColorSlider(
    var initialColor: Int,
    private val onColorChanged: (Int) -> Unit,
    val onDone: (FragColorSlider) -> Unit
) : FragBase<FragColorSliderBinding>() {
    companion object {
        const val defaultValue = 0
    }

    override val bindingInflater: (
        LayoutInflater, ViewGroup, Boolean,
    ) -> FragColorSliderBinding
        get() = FragColorSliderBinding::inflate


    override fun initViews() {
        binding.apply {
            // Registering both bars in one group makes them edit the same shared color.
            pickerManager = PickerGroup<IntegerHSLColor>()
                .apply {
                    registerPickers(sbHue, sbLightness)
                }
            // Seeding happens before the listener below is attached, so this initial set is not
            // reported through it.
            syncPickerColor()
            pickerManager?.addListener(object :
                ColorSeekBar.OnColorPickListener<ColorSeekBar<IntegerHSLColor>, IntegerHSLColor> {
                override fun onColorChanged(
                    picker: ColorSeekBar<IntegerHSLColor>,
                    color: IntegerHSLColor,
                    value: Int,
                ) {
                    // The this@ qualifier targets the constructor callback rather than this
                    // listener method of the same name.
                    this@FragColorSlider.onColorChanged(color.toColorInt())
                }

                override fun onColorPicking(
                    picker: ColorSeekBar<IntegerHSLColor>,
                    color: IntegerHSLColor,
                    value: Int,
                    bool: Boolean
                ) {
                }

                override fun onColorPicked(
                    picker: ColorSeekBar<IntegerHSLColor>,
                    color: IntegerHSLColor,
                    value: Int,
                    bool: Boolean
                ) {
                }

            })
            // Passes the fragment itself so the caller knows which child to remove.
            button.setOnClickListener { onDone(this@FragColorSlider) }
        }
    }

    override fun bindData() {

    }

    /**
     * pickerManager is null before initViews, so calling this earlier does nothing.
     */
    fun syncPickerColor() {
        pickerManager?.setColor(IntegerHSLColor().also { it.setFromColorInt(initialColor) })
    }
    private var pickerManager: PickerGroup<IntegerHSLColor>? = null
}

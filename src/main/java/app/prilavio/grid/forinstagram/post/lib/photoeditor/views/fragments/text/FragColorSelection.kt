/*
 * Shows the color list inside the fragment and offers three ways to change the color: a default
 * choice, a typed color code in a FragCustomColorCode dialog, and a FragColorSlider placed in
 * container_color. bindData wires all of them through one ColorSelectionListener on the injected
 * adapter. Each path writes selectedColor first and then forwards it to the host listener, so
 * selectedColor always holds the last value reported. The host should set selectedColor before
 * bindData runs, because bindData reads it to mark the current item.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text

import app.font.picker.ColorAdapter
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.databinding.FragColorSelectionBinding
import app.prilavio.grid.forinstagram.post.lib.photoeditor.removeChildFragment
import app.prilavio.grid.forinstagram.post.lib.photoeditor.fadeIn
import app.prilavio.grid.forinstagram.post.lib.photoeditor.fadeOut
import app.prilavio.grid.forinstagram.post.lib.photoeditor.replaceChildFragment
import app.prilavio.grid.forinstagram.post.lib.photoeditor.toHexColor
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.ColorItem
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.FragBaseWithListener
import listeners.ColorSelectionListener
import listeners.OnColorSelectedListener
import org.koin.android.ext.android.inject
import app.photoeditor.util.EditorLists

/**
 * Shows the color list and reports every chosen color to the host through OnColorSelectedListener.
 */
class FragColorSelection : FragBaseWithListener<OnColorSelectedListener, FragColorSelectionBinding>() {
    companion object {
        const val defaultValue = -1
    }

    /**
     * Koin injects the adapter lazily and it may be null; every use goes through ?., so a null
     * adapter just skips the list setup.
     */
    private val adapter: ColorAdapter? by inject()
    /**
     * Read once when the fragment is constructed, not on each bindData.
     */
    private val colorList = EditorLists.getColorList()

    override val bindingInflater: (
        LayoutInflater, ViewGroup, Boolean,
    ) -> FragColorSelectionBinding
        get() = FragColorSelectionBinding::inflate

    override fun initViews() {}

    override fun bindData() {
        binding.llIntensity.fadeOut()
        binding.recColors.adapter = adapter
        // Marks the current selectedColor, converted to hex text, as the selected item before the
        // items are loaded.
        adapter?.selectedItem = ColorItem(selectedColor.toHexColor())
        adapter?.updateItems(colorList)
        adapter?.listener = object : ColorSelectionListener {
            override fun onDefaultColorSelected() {
                // The default choice sets black no matter what was selected before.
                selectedColor = Color.BLACK
                listener?.onColorSelected(selectedColor)
            }

            override fun onCustomInputRequested() {
                // The dialog's callback receives the parsed code and the dialog itself. The dialog
                // is removed in both branches, so invalid input closes it without changing the
                // color.
                FragCustomColorCode { code, frag ->
                    // -2 marks input without a usable color
                    if (code != -2) {
                        selectedColor = code
                        listener?.onColorSelected(selectedColor)
                    }
                    removeChildFragment(frag)
                }.show(
                    childFragmentManager,
                    "TAG"
                )
            }

            override fun onColorPickerRequested() {
                // The list is hidden while the slider occupies container_color. The slider starts
                // from selectedColor, and each of its changes goes through onColorSelected below,
                // so every drag step updates selectedColor and notifies the host.
                binding.recColors.fadeOut()
                replaceChildFragment(
                    FragColorSlider(
                        selectedColor,
                        { onColorSelected(it) },
                        {
                            // The done callback brings the list back first and then removes the
                            // slider fragment it was given.
                            binding.recColors.fadeIn(true)
                            removeChildFragment(it)
                        }
                    ),
                    R.id.container_color
                )
            }

            override fun onColorPreview(color: Int) {

            }

            override fun onColorSelected(color: Int) {
                selectedColor = color
                listener?.onColorSelected(selectedColor)
            }
        }
    }

    /**
     * A context is accepted as the listener only when it implements OnColorSelectedListener.
     */
    override fun isListenerContext(context: Context): Boolean {
        return context is OnColorSelectedListener
    }

    /**
     * Public so the host can preset the starting color. It stays at defaultValue until it is set
     * or a color is picked.
     */
    var selectedColor = defaultValue
}

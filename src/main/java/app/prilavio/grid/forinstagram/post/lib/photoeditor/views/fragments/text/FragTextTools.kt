/*
 * Shows a tab bar of text-editing tools and swaps one sub-tool fragment into a child container
 * whenever a tool tab is selected, seeding it with the current values of the chosen text. Tabs are
 * built from EditorLists.getTextTools(), and each tab carries its TextTool as a tag, which the tab
 * listener reads to pick the sub-tool and to switch between active and inactive icons.
 * SelectedText pairs the on-canvas EditorTextView with its Text model, and its setters write to
 * both so that the preview and the stored model stay in step.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.databinding.FragTextToolsBinding
import app.prilavio.grid.forinstagram.post.lib.photoeditor.parseColorOr
import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.EditorTextView
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.Font
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Text
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.TextTool
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.TextToolCodes
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.FragBaseWithListener
import com.google.android.material.tabs.TabLayout
import app.photoeditor.util.EditorLists
import kotlin.math.roundToInt
import util.AppLogger

class FragTextTools : FragBaseWithListener<FragTextTools.TextToolsListener, FragTextToolsBinding>() {

    /**
     * Holds the last fragment passed to showFragment, which the listener removes when a tab with
     * no known tool code is selected; it is not cleared after that removal.
     */
    private var pendingFragment: Fragment? = null
    /**
     * Supplies each new sub-tool with its starting values, and every sub-tool falls back to a
     * default when this or its model is null.
     */
    var selectedText: SelectedText? = null
    /**
     * Only read when the font tool opens, where it is passed on as isLoaded.
     */
    var isEditable: Boolean = false

    /** The editor's name for isEditable. */
    var isEditMode: Boolean
        get() = isEditable
        set(value) {
            isEditable = value
        }

    interface TextToolsListener {
        fun onDone()

        /** What the host does when the text tools close (onDone). */
        fun onTextToolsClosed()
    }

    /**
     * Accepts only a host that implements TextToolsListener.
     */
    override fun isValidHost(context: Context): Boolean {
        return context is TextToolsListener
    }

    override fun populateTabs() {
        for (textTool in EditorLists.getTextTools()) {
            val tabs = binding.tabs
            val tab = binding.tabs.newTab()
            tab.setIcon(textTool.icon)
            tab.tag = textTool
            // tabCount is read before the add, so only the first tool tab is created selected.
            tabs.addTab(tab, tabs.tabCount == 0)
        }
    }

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragTextToolsBinding {
        return FragTextToolsBinding::inflate
    }

    override fun setupTabListener() {
        val tabs = binding.tabs
        val tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // The tag is the TextTool set in populateTabs, and a missing tag or an unknown
                    // code falls through to the else branch.
                    val textTool = tab.tag as TextTool?
                    when (textTool?.toolCode) {
                        TextToolCodes.FONTS -> {
                            val fontSelect = FragFontSelection()
                            fontSelect.selectedFont = selectedText?.model?.font
                            fontSelect.isLoaded = isEditable
                            showFragment(fontSelect)
                            tab.setIcon(textTool!!.toolIconActive)
                        }
                        TextToolCodes.COLOR -> {
                            val colorPickFrag = FragColorSelection()
                            colorPickFrag.selectedColor =
                                selectedText?.model?.colorInt ?: Color.BLACK
                            showFragment(colorPickFrag)
                            tab.setIcon(textTool!!.toolIconActive)
                        }
                        TextToolCodes.SHADOW -> {
                            val shadowColor =
                                selectedText?.model?.shadowColorInt ?: "#000000".parseColorOr()
                            val textShadow = FragTextShadow()
                            textShadow.shadowRadius = selectedText?.model?.shadowRadius ?: 0f
                            textShadow.lastSelectedColor = shadowColor
                            showFragment(textShadow)
                            tab.setIcon(textTool!!.toolIconActive)
                        }
                        TextToolCodes.SPACING -> {
                            val textSpacingFragment = FragTextSpacing()
                            // Both spacing values default to 1, which is also the lowest line
                            // spacing that SelectedText.setLineSpacing will apply.
                            textSpacingFragment.letterSpacing = selectedText?.model?.hSpacing ?: 1f
                            textSpacingFragment.lineSpacing = selectedText?.model?.vSpacing ?: 1f
                            showFragment(textSpacingFragment)
                            tab.setIcon(textTool!!.toolIconActive)
                        }
                        TextToolCodes.ALIGNMENT -> {
                            val textAlignmentFragment = FragTextAlignment()
                            // Centered when the model has no alignment yet
                            textAlignmentFragment.alignment =
                                selectedText?.model?.alignment ?: 1
                            showFragment(textAlignmentFragment)
                            tab.setIcon(textTool!!.toolIconActive)
                        }
                        TextToolCodes.OPACITY -> {
                            val textOpacityFragment = FragTextOpacity()
                            textOpacityFragment.opacity = selectedText?.model?.opacity ?: 1f
                            showFragment(textOpacityFragment)
                            tab.setIcon(textTool!!.toolIconActive)
                        }
                        TextToolCodes.STROKE -> {
                            val selectedColor = selectedText?.model?.borderColorInt ?: Color.BLACK
                            val textStrokeFragment = FragTextStroke()
                            textStrokeFragment.strokeWidth = selectedText?.model?.border ?: 0f
                            textStrokeFragment.selectedColor = selectedColor
                            showFragment(textStrokeFragment)
                            tab.setIcon(textTool!!.toolIconActive)
                        }
                        TextToolCodes.DONE -> {
                            // The done tab swaps in no sub-tool, so whichever sub-tool was shown
                            // before stays in the container.
                            listener?.onDone()
                            tab.setIcon(textTool!!.toolIconActive)
                        }
                        else -> {
                            // Removes the last sub-tool shown, so a tab with no known tool leaves
                            // the container empty.
                            pendingFragment?.let { childFragmentManager.beginTransaction().apply { remove(it); commit() } }
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val textTool = tab.tag as TextTool?

                    when (textTool?.toolCode) {
                        TextToolCodes.FONTS,
                        TextToolCodes.COLOR,
                        TextToolCodes.SHADOW,
                        TextToolCodes.SPACING,
                        TextToolCodes.ALIGNMENT,
                        TextToolCodes.OPACITY,
                        TextToolCodes.STROKE,
                        TextToolCodes.DONE -> {
                            // Every known tool code, done included, gets its inactive icon back,
                            // so only the selected tab shows an active icon.
                            tab.setIcon(textTool!!.toolIconInActive)
                        }
                        else -> {}
                    }
                }
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {

            }
        }
        // Register the listener only once
        tabs.addOnTabSelectedListener(tabListener)
    }

    /**
     * replace puts the sub-tool into lyt_sub_tools, so only one sub-tool is shown at a time, and
     * pendingFragment is updated first so a later removal targets it.
     */
    private fun showFragment(baseFragment: Fragment) {
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        pendingFragment = baseFragment
        transaction.replace(R.id.lyt_sub_tools, baseFragment)
        transaction.commit()
    }

    @Keep
    data class SelectedText(var view: EditorTextView?, var model: Text?) {
        /**
         * Drops both references, so later setter calls do nothing until new ones are set.
         */
        public fun clearValues() {
            view = null
            model = null
        }

        fun getText(): String {
            // Looks up the text view by id inside view, and when view is null or no match is found
            // the result is the string "null", because toString is called on a null value.
            return view?.findViewById<EditorTextView>(R.id.tvPhotoEditorText)?.text.toString()
        }

        fun setOutline(color: Int, width: Float) {
            view?.apply {
                // Only the view gets a whole-number outline size, for example 2.6 becomes 3, while
                // the model keeps the exact float.
                val stroke = width.roundToInt()
                this.outlineColor = color
                this.outlineSize = stroke
            }
            model?.border = width;
            model?.setBorderColor(color);
        }

        fun setShadowLayer(radius: Float, color: Int) {
            // The shadow is always offset by 4 in both x and y, and only the radius and color are
            // stored in the model.
            view?.setShadowLayer(radius, 4f, 4f, color)
            model?.shadowRadius = radius
            model?.setShadowColor(color)
        }

        fun setLineSpacing(space: Float) {
            // Values below 1 are raised to 1, for example 0.5 becomes 1, and the same value is
            // passed as both arguments and saved as vSpacing.
            val spc = if (space >= 1f) space else 1f
            view?.setLineSpacing(spc, spc)
            model?.vSpacing = spc
        }

        fun setCharSpacing(mSpc: Float) {
            // Unlike line spacing, letter spacing is applied and saved without any lower bound.
            view?.setLetterSpacing(mSpc)
            model?.hSpacing = mSpc
        }

        fun setAlpha(alpha: Float) {
            view?.setAlpha(alpha)
            model?.opacity = alpha
        }

        fun setTypeface(context: Context, font: Font) {
            // The font name and file path are stored in the model, and the view only gets the
            // built typeface.
            view?.typeface = font.getTypeFace(context)
            model?.fontName = font.name
            model?.fontPath = font.filePath
        }

        fun setGravity(alignment: Int) {
            AppLogger.log("GRAVITY----->>>>> ", alignment, "")
            // Codes other than 0, 1 and 2 leave the view centered, yet the model still gets the
            // raw code, so a code of 5 is saved as 5.
            var gravity = Gravity.CENTER
            when (alignment) {
                0 -> gravity = Gravity.START
                1 -> gravity = Gravity.CENTER
                2 -> gravity = Gravity.END
            }
            view?.gravity = gravity
            model?.updateAlignment(alignment)
        }

        fun setTextColor(colorInt: Int) {
            // The model's setColor receives the same packed color int as the view.
            view?.setTextColor(colorInt)
            model?.setColor(colorInt)
        }
    }

    companion object {

    }
}

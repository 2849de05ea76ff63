/*
 * Shows a row of editing-tool tabs for one selected image and swaps a child panel beneath them for
 * whichever tool is chosen. addTabs builds the tabs from the full EditorLists tool list, keeps
 * only codes found in enabledToolCodes, and tags each tab with its ImageTool. setupTabListener
 * reads that tag back and either calls the host's ToolsListener (change, remove, close) or opens a
 * filter, overlay, rotation or opacity panel seeded from the stored ImagePicker data. The
 * @JvmField settings are copied into the live fields only in onCreate, so they must be assigned
 * before it runs. SelectedImagePicker bundles the image view, its root view and its data record,
 * and writes alpha, overlay and picked-image changes to both view and data.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import app.photoeditor.util.EditorLists
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.databinding.FragImageToolsBinding
import app.prilavio.grid.forinstagram.post.lib.photoeditor.isNotNull
import app.prilavio.grid.forinstagram.post.lib.photoeditor.isNull
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.ImagePicker
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.FilterData
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.ImageTool
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.ImageToolCodes
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.FragBaseWithListener
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.LinkedHashSet

class FragImageTools : FragBaseWithListener<FragImageTools.ToolsListener, FragImageToolsBinding>() {
    /**
     * Stays true until the first CHANGE selection. That first selection only clears the panel and
     * swaps the icon without calling onChange; every later CHANGE selection calls it.
     */
    private var firstTabSelection = true
    /**
     * Tabs are added by walking this list, so tab order follows EditorLists order, not the order
     * of enabledToolCodes.
     */
    private var imageTools: ArrayList<ImageTool> = EditorLists.getImageTools()
    /**
     * Empty by default, so addTabs adds no tabs until codes are set here, through tools, or
     * through toolCodes before onCreate.
     */
    var enabledToolCodes: Set<ImageToolCodes> = setOf()
    var selectedImagePicker: SelectedImagePicker? = null
    private var currentFragment: Fragment? = null
    /**
     * Passed as the first argument to FragOverColorSel whenever the overlay panel is built;
     * onCreate sets it to true when keepSelection is set.
     */
    var overlayEnabled = false

    // The editor's name for the tool codes
    var tools: Set<ImageToolCodes>
        get() = enabledToolCodes
        set(value) {
            // tools and enabledToolCodes are one piece of state, so writing either changes what
            // addTabs filters on.
            enabledToolCodes = value
        }

    // The same settings as ImageToolClickListener sets them; taken over when the fragment is created
    @JvmField
    var selectedPicker: SelectedImagePicker? = null
    @JvmField
    var toolCodes: Set<ImageToolCodes>? = null
    @JvmField
    var keepSelection = false

    /**
     * Only non-null settings override the live fields, so a null selectedPicker keeps any picker
     * already assigned, and keepSelection false never resets overlayEnabled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedPicker?.let { selectedImagePicker = it }
        toolCodes?.let { enabledToolCodes = it }
        if (keepSelection) overlayEnabled = true
    }

    /**
     * True only when the host context implements ToolsListener, the type the listener field is
     * declared with.
     */
    override fun isContextListener(context: Context): Boolean {
        return context is ToolsListener
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after state has been saved.
     * currentFragment is not cleared, so later calls remove the same, already removed fragment
     * again, or commit an empty transaction while it is still null.
     */
    private fun removeChildFragment() {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        currentFragment?.let { transaction.remove(it) }
        transaction.commitAllowingStateLoss()
    }

    /**
     * replace drops whatever occupies the container. Plain commit() throws IllegalStateException
     * if called after the host's state has been saved.
     */
    private fun showChildFragment(fragment: Fragment) {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        currentFragment = fragment
        transaction.replace(R.id.frag_image_tools_fragment_container, fragment)
        transaction.commit()
    }

    override fun addTabs() {
        for (tool in imageTools) {
            if (enabledToolCodes.contains(tool.toolCode)) {
                val tab = binding.tabs.newTab()
                tab.setIcon(tool.icon)
                // the tab carries its tool so the listener can resolve it
                tab.tag = tool
                // Only the first tab added, when tabCount is still 0, is added as selected.
                binding.tabs.addTab(tab, binding.tabs.tabCount == 0)
            }
        }
    }

    override fun bindingInflater(): Function3<LayoutInflater, ViewGroup, Boolean, FragImageToolsBinding> {
        return FragImageToolsBinding::inflate
    }

    override fun setupTabListener() {
        val tabs = binding.tabs
        val tabListener = object : TabLayout.OnTabSelectedListener {
            // Tapping an already selected tab repeats CHANGE and REMOVE callbacks and rebuilds the
            // overlay panel from the current data. Reselecting any other tool, such as FILTER,
            // leaves its existing panel in place.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val tool = it.tag as ImageTool?
                    when (tool?.toolCode) {
                        ImageToolCodes.CHANGE -> if (listener != null) {
                            listener!!.onChange()
                        }

                        ImageToolCodes.REMOVE -> if (listener != null) listener!!.onRemove()
                        ImageToolCodes.OVERLAY -> {
                            removeChildFragment()
                            val pickedColor =
                                selectedImagePicker?.data?.overlayColor
                            val selectedAlpha =
                                selectedImagePicker?.data?.overlayAlpha
                            showChildFragment(
                                FragOverColorSel.Companion.newInstance(
                                    overlayEnabled,
                                    pickedColor,
                                    selectedAlpha
                                )
                            )
                        }

                        else -> {}
                    }
                }
            }

            // Each listed tool swaps back to its inactive icon; codes outside the list keep
            // whatever icon they show.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val tool = it.tag as ImageTool?
                    when (tool?.toolCode) {
                        ImageToolCodes.CHANGE,
                        ImageToolCodes.REMOVE,
                        ImageToolCodes.FILTER,
                        ImageToolCodes.OVERLAY,
                        ImageToolCodes.ROTATE,
                        ImageToolCodes.OPACITY,
                        ImageToolCodes.DONE -> it.setIcon(tool.imageToolIconInActive)
                        else -> {}
                    }
                }
            }

            // Each panel case sets the active icon, then removes the previous child before showing
            // a new one, so the container holds one tool panel at a time.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val tool = it.tag as ImageTool?
                    when (tool?.toolCode) {
                        ImageToolCodes.CHANGE -> {
                            removeChildFragment()
                            if (!firstTabSelection) {
                                if (listener != null) listener!!.onChange()
                            }
                            firstTabSelection = false
                            it.setIcon(tool.imageToolIconActive)
                        }

                        ImageToolCodes.REMOVE -> {
                            it.setIcon(tool.imageToolIconActive)
                            removeChildFragment()
                            if (listener != null) listener!!.onRemove()
                        }

                        ImageToolCodes.FILTER -> {
                            it.setIcon(tool.imageToolIconActive)
                            removeChildFragment()
                            val selectedFilter =
                                selectedImagePicker?.data?.selectedFilter
                            // With no picker, no data or no stored filter, the panel opens on a
                            // default FilterData built from the original thumbnail and name
                            // resources.
                            if (selectedFilter == null) {
                                showChildFragment(
                                    FragImageFilter.newInstance(
                                        FilterData(R.drawable.filter_thumb_original, R.string.original, false, "0")
                                    )
                                )
                            } else {
                                showChildFragment(FragImageFilter.Companion.newInstance(selectedFilter))
                            }
                        }

                        ImageToolCodes.OVERLAY -> {
                            it.setIcon(tool.imageToolIconActive)
                            removeChildFragment()
                            val pickedColor =
                                selectedImagePicker?.data?.overlayColor
                            val selectedAlpha =
                                selectedImagePicker?.data?.overlayAlpha
                            showChildFragment(
                                FragOverColorSel.Companion.newInstance(
                                    overlayEnabled,
                                    pickedColor,
                                    selectedAlpha
                                )
                            )
                        }

                        ImageToolCodes.ROTATE -> {
                            it.setIcon(tool.imageToolIconActive)
                            removeChildFragment()
                            val fragImageRotation: FragImageRotation = FragImageRotation()
                            fragImageRotation.progress =
                                selectedImagePicker?.data?.imageRotation ?: 0
                            showChildFragment(fragImageRotation)
                        }

                        ImageToolCodes.OPACITY -> {
                            it.setIcon(tool.imageToolIconActive)
                            removeChildFragment()
                            val fragImageOpacity: FragImgOpacity = FragImgOpacity()
                            // Falls back to 1.0f, fully opaque, when there is no picker or data.
                            fragImageOpacity.opacity = selectedImagePicker?.data?.alpha ?: 1.0f
                            showChildFragment(fragImageOpacity)
                        }

                        // DONE only notifies the host; the child panel of the previous tool is not
                        // removed here.
                        ImageToolCodes.DONE -> {
                            it.setIcon(tool.imageToolIconActive)
                            if (listener != null) listener!!.onImageToolsClosed()
                        }

                        else -> {}
                    }
                }
            }
        }
        // register the listener only once
        tabs.addOnTabSelectedListener(tabListener)
    }

    /**
     * Holds the same three settings as the fragment's selectedPicker, toolCodes and keepSelection
     * fields. toolCodes is a LinkedHashSet, so duplicates are dropped and insertion order is kept,
     * and addToolCode returns the builder for chaining.
     */
    class ToolSetBuilder {
        @JvmField
        var picker: SelectedImagePicker? = null
        @JvmField
        val toolCodes: MutableSet<ImageToolCodes>
        @JvmField
        var keepSelection: Boolean

        init {
            this.toolCodes = LinkedHashSet()
            this.keepSelection = false
        }

        fun addToolCode(toolCode: ImageToolCodes): ToolSetBuilder {
            toolCodes.add(toolCode)
            return this
        }
    }

    /** The editor's form of ToolSetBuilder. */
    class Builder {
        /**
         * LinkedHashSet keeps the first-added order and ignores repeated codes.
         */
        val tools: MutableSet<ImageToolCodes> = LinkedHashSet()
        var overlayEnabled = false
        var selectedImagePicker: SelectedImagePicker? = null

        /**
         * Returns the Boolean from add: false when the code was already present.
         */
        fun addTool(toolCode: ImageToolCodes) = tools.add(toolCode)
    }

    @Keep
    data class SelectedImagePicker(
        var view: ImageView? = null,
        var data: ImagePicker? = null,
        var rootView: View? = null,
    ) {
        var bgView: View? = null
        var isBackground = false
        /**
         * Resets all five properties, including the two that sit outside the constructor.
         */
        fun clearValues() {
            view = null
            data = null
            rootView = null
            bgView = null
            isBackground = false
        }

        /**
         * Both branches write the same alpha to rootView and data; isBackground changes only the
         * log message.
         */
        fun setViewAlpha(alpha: Float) {
            if (isBackground) {
                if (rootView != null) {
                    rootView!!.alpha = alpha
                }
                if (data != null) {
                    data!!.alpha = alpha
                }
                Log.d("-------", "setBgOverlay setViewAlpha---->>>> $alpha")
            } else {
                Log.d("-------", "setOverlay setViewAlpha---->>>> $alpha")
                if (rootView != null) {
                    rootView!!.alpha = alpha
                }
                if (data != null) {
                    data!!.alpha = alpha
                }
            }
        }

        /**
         * The stored colour drops the alpha byte and keeps it separately in overlayAlpha. For
         * example, 0x80FF0000 and 0xFFFFFF gives 0xFF0000, formatted as "#FF0000". The data is
         * updated even when bgView is null.
         */
        fun setBgOverlay(color: Int, alpha: Float) {
            if (bgView != null) {
                bgView!!.setBackgroundColor(color)
                bgView!!.alpha = alpha
            }
            Log.d("-------", "setBgOverlay---->>>> $alpha")
            if (data != null) {
                data!!.overlayColor = String.format("#%06X", 0xFFFFFF and color)
            }
            if (data != null) {
                data!!.overlayAlpha = alpha
            }
        }

        /**
         * The target view is looked up under rootView by id on every call; the local bgView
         * shadows the property of the same name.
         */
        fun setOverlay(viewId: Int, color: Int, alpha: Float) {
            if (rootView != null) {
                val bgView: View? = rootView!!.findViewById(viewId)
                if (bgView != null) {
                    bgView.setBackgroundColor(color)
                    bgView.alpha = alpha
                }
            }
            Log.d("-------", "setOverlay---->>>> $alpha")
            if (data != null) {
                data!!.overlayColor = String.format("#%06X", 0xFFFFFF and color)
            }
            if (data != null) {
                data!!.overlayAlpha = alpha
            }
        }

        /**
         * The view is made transparent with alpha 0, while the data is reset to white with
         * overlayAlpha 0.5f, so the stored values differ from what is shown.
         */
        fun removeBgOverlay() {
            if (bgView != null) {
                bgView!!.setBackgroundColor(0)
                bgView!!.alpha = 0f
            }
            if (data != null) {
                data!!.overlayColor = "#FFFFFF"
            }
            if (data != null) {
                data!!.overlayAlpha = 0.5f
            }
        }

        /**
         * Unlike removeBgOverlay, this clears the background drawable rather than setting colour
         * 0. "%06X" of 0xFFFFFF yields "FFFFFF", the same "#FFFFFF" string stored there.
         */
        fun removeOverlay(viewId: Int) {
            if (rootView != null) {
                val bgView: View? = rootView!!.findViewById(viewId)
                if (bgView != null) {
                    bgView.background = null
                    bgView.alpha = 0f
                }
            }
            if (data != null) {
                data!!.overlayColor = String.format("#%06X", 0xFFFFFF)
            }
            if (data != null) {
                data!!.overlayAlpha = 0.5f
            }
        }

        /**
         * If a path is stored but the view holds no drawable, the image is reloaded through
         * setImage and true is returned. Otherwise the result is simply whether a path is stored,
         * with no side effect.
         */
        fun isImagePicked(addFromGallery: Boolean = false): Boolean {
            if (isNotNull(data?.pickedImage)) {
                if (isNull(view?.drawable)) {
                    setImage(Uri.parse(data?.pickedImage!!), addFromGallery)
                    return true
                }
            }
            return (data?.pickedImage != null)
        }

        fun removeImage() {
            if (data != null) data!!.removePickedImage()
            if (view != null) view!!.setImageDrawable(null)
        }

        /**
         * The URI string is stored first, then a compressed bitmap is read back through the
         * context-guarded extension. Nothing is displayed when data, view, context or that bitmap
         * is null.
         */
        fun setImage(uri: Uri, addFromGallery: Boolean) {
            if (data != null) data!!.setPickedImage(uri.toString(), view?.context)
            var bitmap: Bitmap? = null

            if (data != null) {
                bitmap = data!!.getCompressedBitmap(view?.context)?.bitmap
            }
            if (bitmap != null && view != null) {
                val w = if (data != null) data!!
                    .getCompressedBitmap(view?.context)?.bitmap else null
                // The spinner has a stroke of 5 and a radius of 30 and runs as Glide's placeholder
                // until the bitmap is set.
                val circularProgressDrawable = CircularProgressDrawable(view!!.context)
                circularProgressDrawable.strokeWidth = 5f
                circularProgressDrawable.centerRadius = 30f
                circularProgressDrawable.invalidateSelf()
                circularProgressDrawable.start()
                val matrix = Matrix()
                matrix.postRotate(0F)
                // A 0-degree rotation leaves the matrix as identity, so mainBitmap is a filtered
                // copy of the same width and height.
                val mainBitmap = Bitmap.createBitmap(w!!, 0, 0, w.width, w.height, matrix, true)

                Glide.with(view!!.context)
                    .load(mainBitmap ?: "")
                    .placeholder(circularProgressDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view!!)
            }
        }
    }

    companion object

    /**
     * onChange comes from later CHANGE selections and from reselection, onRemove from REMOVE
     * selection and reselection, and onImageToolsClosed from DONE.
     */
    interface ToolsListener {
        fun onChange()
        fun onRemove()
        fun onImageToolsClosed()
    }

    /** The editor's side of the image tools: change and remove under its names. */
    interface ImageToolsListener : ToolsListener {
        fun onChangeImage()
        fun onImageRemoved()

        /**
         * These defaults route the tool callbacks to the editor's names, so an implementer
         * supplies onChangeImage, onImageRemoved and onImageToolsClosed.
         */
        override fun onChange() = onChangeImage()
        override fun onRemove() = onImageRemoved()
    }
}

/** No context, no bitmap. */
private fun ImagePicker.getCompressedBitmap(context: Context?) = context?.let { getCompressedBitmap(it) }

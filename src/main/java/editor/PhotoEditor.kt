package editor

import android.content.Context
import android.view.View
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.EditorTextView
import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.LayerManager
import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.PhotoEditorView
import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.ViewType

/**
 * Owns the layers on a PhotoEditorView: places them (through its layer manager), keeps the
 * selected one framed and reports taps and edits to onPhotoEditorListener.
 */
class PhotoEditor(builder: Builder) {

    class Builder(val context: Context, val parentView: PhotoEditorView) {
        /** Whether text layers can be scaled and rotated with two fingers. */
        @JvmField
        var isTextPinchZoomable: Boolean = true
    }

    @JvmField
    val editorView: PhotoEditorView = builder.parentView
    val isTextPinchZoomable: Boolean = builder.isTextPinchZoomable
    var onPhotoEditorListener: OnPhotoEditorListener? = null
    val layerManager = LayerManager(this)
    private var selectedView: View? = null

    init {
        editorView.photoEditor = this
    }

    /** Removes the selection frame. */
    fun clearSelection() {
        selectedView?.isSelected = false
        selectedView = null
    }

    /** A tap frames the layer, a tap on the framed layer unframes it; either way it is reported. */
    fun onLayerTapped(view: View) {
        if (selectedView == view) {
            clearSelection()
        } else {
            clearSelection()
            selectedView = view
            view.isSelected = true
        }
        onPhotoEditorListener?.onViewSelected(view)
    }

    /** A double tap on a text layer asks for its text to be edited. */
    fun onLayerDoubleTapped(view: View) {
        val textView = view.findViewById<EditorTextView>(R.id.tvPhotoEditorText) ?: return
        onPhotoEditorListener?.onEditTextChangeListener(view, textView.text?.toString(), textView.textColor)
    }

    internal fun viewType(view: View) =
        if (view.findViewById<EditorTextView>(R.id.tvPhotoEditorText) != null) ViewType.TEXT else ViewType.IMAGE
}

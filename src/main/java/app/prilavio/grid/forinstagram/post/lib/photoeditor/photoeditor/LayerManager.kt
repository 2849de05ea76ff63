package app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Text
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.AssetView
import editor.PhotoEditor
import kotlin.math.roundToInt
import photo.EditorTouchHandler

/**
 * The layers on the canvas: text layers built from their Text models (scaled by the model's
 * multipliers) and the asset views the editor registers. The lists keep the views for drafts.
 */
class LayerManager(private val photoEditor: PhotoEditor) {
    val textViews: MutableList<View> = ArrayList()
    val assetViews: MutableList<AssetView> = ArrayList()

    /** A text added in the editor goes onto the canvas like a template text. */
    fun onTextAdded(text: Text) {
        addText(text)
    }

    fun addText(text: Text): View {
        val editorView = photoEditor.editorView
        val layer = LayoutInflater.from(editorView.context).inflate(R.layout.layer_text, editorView, false)
        val textView = layer.findViewById<EditorTextView>(R.id.tvPhotoEditorText)
        textView.customId = text._id
        // Stored texts hold "\n" as two characters.
        textView.setText(text.text.replace("\\n", "\n"))
        if (text.font.isAvailableInStorage(editorView.context)) {
            textView.typeface = text.font.getTypeFace(editorView.context)
        }
        textView.setTextColor(text.colorInt)
        if (text.size > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.calcSize)
            textView.letterSpacing = text.calcHspacing
        }
        if (text.vSpacing >= 1f) textView.setLineSpacing(text.vSpacing, text.vSpacing)
        if (text.shadowRadius > 0f) textView.setShadowLayer(text.shadowRadius, 4f, 4f, text.shadowColorInt)
        textView.outlineColor = text.borderColorInt
        textView.outlineSize = text.border.roundToInt()
        textView.gravity = when (text.alignment) {
            0 -> Gravity.START
            2 -> Gravity.END
            else -> Gravity.CENTER
        }
        textView.alpha = text.opacity
        layer.layoutParams = FrameLayout.LayoutParams(text.calcWidth, FrameLayout.LayoutParams.WRAP_CONTENT)
        layer.x = text.calcXPos
        layer.y = text.calcYPos
        layer.rotation = text.angle
        layer.setOnTouchListener(EditorTouchHandler(layer, editorView))
        editorView.addView(layer)
        textViews.add(layer)
        photoEditor.onPhotoEditorListener?.onAddViewListener(ViewType.TEXT, textViews.size)
        return layer
    }

    /** Takes every text and asset layer off the canvas. */
    fun clearAll() {
        textViews.forEach { photoEditor.editorView.removeView(it) }
        assetViews.forEach { photoEditor.editorView.removeView(it.child) }
        textViews.clear()
        assetViews.clear()
    }
}

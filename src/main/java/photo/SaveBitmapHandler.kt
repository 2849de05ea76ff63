package photo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import callbacks.BitmapCallback
import editor.PhotoEditor

/**
 * Draws the whole canvas (background, images, texts and assets) into a bitmap once the source is
 * ready, without the selection frame, over what the screen shows behind the canvas (its parent's
 * background), and hands it to the callback.
 */
class SaveBitmapHandler(
    private val photoEditor: PhotoEditor,
    private val saveSettings: SaveSettings,
    private val callback: BitmapCallback
) : BitmapCallback {

    override fun onBitmapReady(bitmap: Bitmap?) {
        val view = photoEditor.editorView
        val result = try {
            photoEditor.clearSelection()
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also {
                val canvas = Canvas(it)
                (view.parent as? View)?.background?.draw(canvas)
                view.draw(canvas)
            }
        } catch (e: Exception) {
            callback.onError(e)
            return
        }
        if (saveSettings.isClearViewsEnabled) photoEditor.layerManager.clearAll()
        callback.onBitmapReady(result)
    }

    override fun onError(exception: Exception) = callback.onError(exception)
}

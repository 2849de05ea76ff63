package photo

import android.graphics.Bitmap
import android.graphics.Canvas
import callbacks.BitmapCallback
import editor.PhotoEditor

/**
 * Draws the whole canvas (background, images, texts and assets) into a bitmap once the source is
 * ready, without the selection frame, and hands it to the callback.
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
                view.draw(Canvas(it))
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

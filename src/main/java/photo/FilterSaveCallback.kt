package photo

import android.graphics.Bitmap
import android.view.View
import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.PhotoEditorView
import callbacks.BitmapCallback

/** Takes the frame the filter view rendered into the source image, hides the filter view, saves. */
class FilterSaveCallback(
    private val editorView: PhotoEditorView,
    private val handler: SaveBitmapHandler
) : BitmapCallback {

    override fun onBitmapReady(bitmap: Bitmap?) {
        editorView.post {
            editorView.imageSource.setImageBitmap(bitmap)
            editorView.filterView.visibility = View.GONE
            handler.onBitmapReady(bitmap)
        }
    }

    override fun onError(exception: Exception) = handler.onError(exception)
}

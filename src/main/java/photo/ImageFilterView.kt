package photo

import android.content.Context
import android.opengl.GLSurfaceView
import callbacks.BitmapCallback

/**
 * The canvas's GL filter view. It stays hidden: the editor filters each image slot with GPUImage
 * into a bitmap, so the save takes the source bitmap directly. A renderer that shows it would hand
 * the rendered frame to saveBitmapCallback when saveRequested is set.
 */
class ImageFilterView(context: Context) : GLSurfaceView(context) {
    @JvmField
    var saveBitmapCallback: BitmapCallback? = null

    @JvmField
    var saveRequested: Boolean = false
}

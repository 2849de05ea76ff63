package callbacks

import android.graphics.Bitmap

/** Result of a save: the rendered bitmap, or the error that stopped it. */
interface BitmapCallback {
    fun onBitmapReady(bitmap: Bitmap?)
    fun onError(exception: Exception)
}

package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.image

import android.content.Context
import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * GPUImage renders with OpenGL, which the test host lacks: this records what reaches it (the image
 * and the filter) and answers a copy of the image as the filtered one.
 */
@Implements(GPUImage::class)
class ShadowGPUImage {
    @Implementation
    fun __constructor__(context: Context) {
    }

    @Implementation
    fun setImage(bitmap: Bitmap?) {
        image = bitmap
    }

    @Implementation
    fun setFilter(filter: GPUImageFilter) {
        ShadowGPUImage.filter = filter
    }

    @Implementation
    fun getBitmapWithFilterApplied(): Bitmap = image!!.copy(Bitmap.Config.ARGB_8888, false).also { result = it }

    companion object {
        var image: Bitmap? = null
        var filter: GPUImageFilter? = null
        var result: Bitmap? = null
    }
}

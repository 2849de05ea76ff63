package app.prilavio.grid.forinstagram.post.views.activities

import android.graphics.Bitmap
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.FilterData
import dispatchers.CoroutineContexts
import gpufilter.ImageFilterGroup
import gpurender.DeleteImageTask
import gpurender.PixelBuffer
import gpurender.SetFilterTask
import gpurender.SetImageBitmapTask
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.a_2
import jp.co.cyberagent.android.gpuimage.util.Rotation
import kotlinx.coroutines.withContext

/**
 * Stores filterData as the selected filter even when gpuFilter is null; the preview then gets a
 * null bitmap.
 */
suspend fun ActTemplateEditor.applyImageFilter(
    filterData: FilterData, gpuFilter: ImageFilterGroup?, gpuImage: GPUImage
) {
    val bitmap: Bitmap? = imagePicker.data?.getCompressedBitmap(this)?.bitmap
    var handlerBitmap: Bitmap? = null
    imagePicker.data?.selectedFilter = filterData
    gpuFilter?.also { filter ->
        gpuImage.b = filter
        val renderer = gpuImage.a
        renderer.d(SetFilterTask(renderer, filter))
        // Render the filtered bitmap offscreen, then give the preview renderer its filter back
        val filterView = a_2(gpuImage.b)
        filterView.C = renderer.C
        filterView.D = renderer.D
        filterView.B = Rotation.NORMAL
        filterView.b()
        filterView.E = gpuImage.c

        // Throws if the image picker had no bitmap, because a filter needs a source image to
        // render.
        val pixelBuffer = PixelBuffer(bitmap!!.width, bitmap.height)
        pixelBuffer.setRenderer(filterView)
        filterView.d(SetImageBitmapTask(filterView, bitmap, false))
        // Read the result before the buffer is destroyed below.
        handlerBitmap = pixelBuffer.bitmap
        gpuImage.b.destroy()
        filterView.d(DeleteImageTask(filterView))
        pixelBuffer.destroy()
        gpuImage.a.d(SetFilterTask(gpuImage.a, gpuImage.b))
    }
    // The view must be updated on the main thread.
    withContext(CoroutineContexts.Main) {
        imagePicker.view?.setImageBitmap(handlerBitmap)
    }
}

package app.prilavio.grid.forinstagram.post.views.activities

import android.graphics.Bitmap
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.FilterData
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores filterData as the selected filter even when gpuFilter is null; the preview then gets a
 * null bitmap.
 */
suspend fun ActTemplateEditor.applyImageFilter(
    filterData: FilterData, gpuFilter: GPUImageFilter?, gpuImage: GPUImage
) {
    val bitmap: Bitmap? = imagePicker.data?.getCompressedBitmap(this)?.bitmap
    var handlerBitmap: Bitmap? = null
    imagePicker.data?.selectedFilter = filterData
    gpuFilter?.also { filter ->
        gpuImage.setFilter(filter)
        // Rendered offscreen. Throws if the image picker had no bitmap, because a filter needs a
        // source image to render.
        handlerBitmap = gpuImage.getBitmapWithFilterApplied(bitmap!!)
    }
    // The view must be updated on the main thread.
    withContext(Dispatchers.Main) {
        imagePicker.view?.setImageBitmap(handlerBitmap)
    }
}

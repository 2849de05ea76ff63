package listeners

import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.FilterData
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter

/** The editor's side of the filter tool: the filter FragImageFilter reports goes on the slot's image. */
interface ImageFilterListener : FilterListener {
    fun onImageFilterChanged(filterItem: GPUImageToneCurveFilter, filterData: FilterData)

    override fun onFilterSelected(filter: GPUImageToneCurveFilter, data: FilterData) = onImageFilterChanged(filter, data)
}

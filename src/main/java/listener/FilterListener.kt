package listener

import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.FilterData
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter

/** The editor's side of the filter tool: the chosen filter with its tone curve loaded. */
interface FilterListener {
    fun onFilterSelected(filter: GPUImageToneCurveFilter, data: FilterData)
}

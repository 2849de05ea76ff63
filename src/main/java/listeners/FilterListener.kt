package listeners

import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.FilterData
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter

/** What the filter tool reports: the chosen filter with its tone curve loaded (see ImageFilterListener). */
interface FilterListener {
    fun onFilterSelected(filter: GPUImageToneCurveFilter, data: FilterData)
}

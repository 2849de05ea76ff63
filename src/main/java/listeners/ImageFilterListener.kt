package listeners

import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.FilterData
import filter.FilterItem
import listener.FilterListener

/** The editor's side of the filter tool: the filter FragImageFilter reports goes on the slot's image. */
interface ImageFilterListener : FilterListener {
    fun onImageFilterChanged(filterItem: FilterItem, filterData: FilterData)

    override fun onFilterSelected(filter: FilterItem, data: FilterData) = onImageFilterChanged(filter, data)
}

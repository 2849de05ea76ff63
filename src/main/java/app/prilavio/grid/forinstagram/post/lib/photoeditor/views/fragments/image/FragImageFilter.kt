/*
 * Shows the editor's filters in a list and wires a tap on one to the screen. The host becomes
 * filterListener if it implements FilterListener. initViews fills a FilterAdapter with the filters
 * from EditorLists, marks the filter handed to newInstance, and gives the adapter a MultiCallback
 * built on this fragment.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.image

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dispatch.MultiCallback
import app.font.picker.FilterAdapter
import app.photoeditor.util.EditorLists
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.FilterData
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.FragBase
import binding.FrameListBinding
import listeners.FilterListener

/**
 * The filter strip: a tap loads the filter's tone curve (FilterClickListener) and reports it to
 * filterListener, the screen that applies it.
 */
class FragImageFilter : FragBase<FrameListBinding>() {
    @JvmField
    var filterListener: FilterListener? = null

    @JvmField
    var adapter: FilterAdapter? = null

    private var selectedFilter: FilterData? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FrameListBinding
        get() = FrameListBinding::inflate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? leaves filterListener null instead of throwing when the host does not implement
        // FilterListener.
        filterListener = context as? FilterListener
    }

    override fun initViews() {
        adapter = FilterAdapter(requireContext()).also {
            it.filters.addAll(EditorLists.getFiltersList())
            it.selectedFilter = selectedFilter
            it.filterListener = MultiCallback(this)
        }
        binding.rvs.adapter = adapter
    }

    companion object {
        /**
         * The chosen filter is stored on the instance and passed to the adapter when initViews
         * runs.
         */
        fun newInstance(selected: FilterData) = FragImageFilter().apply { selectedFilter = selected }
    }
}

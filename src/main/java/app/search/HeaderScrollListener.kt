package app.search

import android.content.Context
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls hideHeader when the list is scrolled down (content moves up) past the touch slop, and
 * showHeader when it is scrolled back up or reaches its top.
 */
abstract class HeaderScrollListener(context: Context) : RecyclerView.OnScrollListener() {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    abstract fun hideHeader()

    abstract fun showHeader()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!recyclerView.canScrollVertically(-1) || dy < -touchSlop) {
            showHeader()
        } else if (dy > touchSlop) {
            hideHeader()
        }
    }
}

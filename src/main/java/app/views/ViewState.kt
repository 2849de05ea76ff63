package app.views

import android.view.View
import app.prilavio.grid.forinstagram.post.R

object ViewState {
    /**
     * Whether the view is shown or being shown: the target state the header animator recorded
     * (view tag R.id.search_header_showing), else its visibility.
     */
    @JvmStatic
    fun isShowing(view: View): Boolean =
        view.getTag(R.id.search_header_showing) as? Boolean ?: (view.visibility == View.VISIBLE)
}

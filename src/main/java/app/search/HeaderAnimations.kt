package app.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.utils.search.AnimationType

object HeaderAnimations {
    @JvmField
    val interpolator: Interpolator = DecelerateInterpolator()
}

/**
 * Marks the header with the animation running on it (view tag R.id.search_header_animation) for
 * as long as it runs.
 */
open class HeaderAnimationListener(protected val header: View, private val type: AnimationType) :
    AnimatorListenerAdapter() {
    protected var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
        header.setTag(R.id.search_header_animation, type)
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        header.setTag(R.id.search_header_animation, null)
    }
}

/** The header slid out of view: it is hidden unless the slide was cancelled. */
class HideHeaderListener(header: View) : HeaderAnimationListener(header, AnimationType.EXIT) {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!cancelled) header.visibility = View.GONE
    }
}

class ShowHeaderListener(header: View) : HeaderAnimationListener(header, AnimationType.ENTER)

package app.tracking

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.prilavio.grid.forinstagram.post.itemTrack.TrackingItemModel
import io.reactivex.subjects.PublishSubject

/**
 * Watches one list row: before each frame in which at least half of it is on screen, its
 * trackingItem is sent to subject, once per template as the shared tracker decides.
 */
class ViewImpressionTracker(
    private val view: View,
    private val subject: PublishSubject<TrackingItemModel>,
    private val tracker: ImpressionTracker
) : ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    var trackingItem: TrackingItemModel? = null
    private val visibleRect = Rect()

    init {
        view.addOnAttachStateChangeListener(this)
        if (view.isAttachedToWindow) onViewAttachedToWindow(view)
    }

    override fun onViewAttachedToWindow(v: View) {
        v.viewTreeObserver.addOnPreDrawListener(this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.viewTreeObserver.removeOnPreDrawListener(this)
    }

    override fun onPreDraw(): Boolean {
        val item = trackingItem
        if (item != null && view.isShown && view.height > 0 && view.getGlobalVisibleRect(visibleRect) &&
            visibleRect.height() * 2 >= view.height && tracker.shouldTrack(item)
        ) {
            subject.onNext(item)
        }
        return true
    }
}

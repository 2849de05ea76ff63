package app.tracking

import app.prilavio.grid.forinstagram.post.itemTrack.TrackingItemModel

/**
 * Remembers which templates of a list have had their impression sent, so each is sent once, and
 * lets tracking be paused while the list is not in front.
 */
class ImpressionTracker {
    private val trackedIds = HashSet<String>()
    var isEnabled = true

    /** True the first time this template is seen while tracking is on. */
    fun shouldTrack(item: TrackingItemModel): Boolean = isEnabled && trackedIds.add(item._id)
}

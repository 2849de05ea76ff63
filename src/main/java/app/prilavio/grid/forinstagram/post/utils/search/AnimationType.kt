package app.prilavio.grid.forinstagram.post.utils.search

/** The header animation running on a view: sliding in or sliding out. */
enum class AnimationType {
    ENTER,
    EXIT
}

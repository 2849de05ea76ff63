package app.prilavio.grid.forinstagram.post.lib.photoeditor.utils

/** The image tools; parcelled by name (see ImageTool). */
enum class ImageToolCodes {
    CHANGE, REMOVE, FILTER, OVERLAY, ROTATE, OPACITY, DONE
}

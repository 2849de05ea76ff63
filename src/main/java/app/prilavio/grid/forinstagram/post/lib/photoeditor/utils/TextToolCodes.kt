package app.prilavio.grid.forinstagram.post.lib.photoeditor.utils

/** The text tools; parcelled by name (see TextTool). */
enum class TextToolCodes {
    FONTS, COLOR, SHADOW, SPACING, ALIGNMENT, OPACITY, STROKE, DONE
}

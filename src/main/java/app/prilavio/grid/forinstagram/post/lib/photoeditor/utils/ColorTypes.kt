package app.prilavio.grid.forinstagram.post.lib.photoeditor.utils

/** Kinds of palette entries: a plain colour, the hex-code input, the slider picker, or none. */
enum class ColorTypes {
    COLOR, HEX, PICKER, NONE
}

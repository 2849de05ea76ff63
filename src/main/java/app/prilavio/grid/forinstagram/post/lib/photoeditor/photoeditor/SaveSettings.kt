package app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor

/** Options of a save. clearViewsEnabled removes the layers from the canvas once it is saved. */
class SaveSettings private constructor(builder: Builder) {
    val isClearViewsEnabled: Boolean = builder.clearViewsEnabled

    class Builder {
        @JvmField
        var clearViewsEnabled: Boolean = true

        fun build() = SaveSettings(this)
    }
}

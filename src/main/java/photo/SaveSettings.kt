package photo

/** Options of a save. clearViewsEnabled removes the layers from the canvas once it is saved. */
class SaveSettings private constructor(builder: Builder) {
    val isClearViewsEnabled: Boolean = builder.clearViewsEnabled

    /** The form Java callers use; the second argument is not used. */
    constructor(builder: Builder, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(builder)

    class Builder {
        @JvmField
        var clearViewsEnabled: Boolean = true

        fun build() = SaveSettings(this)
    }
}

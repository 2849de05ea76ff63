package i2

/** The editor's side of the text shadow tool. */
interface ShadowListener {
    fun onShadowChanged(color: Int, radius: Float)
}

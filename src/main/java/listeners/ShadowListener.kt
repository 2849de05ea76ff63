package listeners

/** What the text shadow tool reports; the editor takes it as a TextShadowListener. */
interface ShadowListener {
    fun onShadowChanged(color: Int, radius: Float)
}

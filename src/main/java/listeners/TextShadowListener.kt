package listeners

/** The editor's side of the text shadow tool (FragTextShadow). */
interface TextShadowListener : ShadowListener {
    fun onTextShadowChanged(color: Int, progress: Float)

    override fun onShadowChanged(color: Int, radius: Float) = onTextShadowChanged(color, radius)
}

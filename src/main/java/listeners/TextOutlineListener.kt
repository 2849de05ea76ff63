package listeners

/** The editor's side of the text outline tool (FragTextStroke). */
interface TextOutlineListener : StrokeListener {
    fun onTextOutlineChanged(color: Int, progress: Float)

    override fun onStrokeChanged(color: Int, width: Float) = onTextOutlineChanged(color, width)
}

package listeners

/** The editor's side of the text opacity tool (0..1). */
interface TextOpacityListener {
    fun onTextOpacityChanged(progress: Float)
}

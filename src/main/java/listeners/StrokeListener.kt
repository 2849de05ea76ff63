package listeners

/** What the text outline tool reports; the editor takes it as a TextOutlineListener. */
interface StrokeListener {
    fun onStrokeChanged(color: Int, width: Float)
}

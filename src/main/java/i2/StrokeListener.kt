package i2

/** The editor's side of the text outline tool. */
interface StrokeListener {
    fun onStrokeChanged(color: Int, width: Float)
}

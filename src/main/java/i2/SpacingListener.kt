package i2

/** The editor's side of the spacing tool. */
interface SpacingListener {
    fun onLetterSpacingChanged(spacing: Float)
    fun onLineSpacingChanged(spacing: Float)
}

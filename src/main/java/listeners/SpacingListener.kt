package listeners

/** What the spacing tool reports; the editor takes it as a TextSpacingListener. */
interface SpacingListener {
    fun onLetterSpacingChanged(spacing: Float)
    fun onLineSpacingChanged(spacing: Float)
}

package listeners

/** The editor's side of the spacing tool (FragTextSpacing): letter and line spacing. */
interface TextSpacingListener : SpacingListener {
    fun onTextCharSpacingChanged(progress: Float)
    fun onTextLineSpacingChanged(progress: Float)

    override fun onLetterSpacingChanged(spacing: Float) = onTextCharSpacingChanged(spacing)
    override fun onLineSpacingChanged(spacing: Float) = onTextLineSpacingChanged(spacing)
}

package listeners

/** The editor's side of the text colour tool: the colour FragColorSelection reports is the text's. */
interface TextColorListener : OnColorSelectedListener {
    fun onTextColorChanged(colorCode: Int)

    override fun onColorSelected(color: Int) = onTextColorChanged(color)
}

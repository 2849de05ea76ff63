package listeners

/** The shadow and stroke tools' palette listener, in ColorAdapter's terms. */
interface ShadowStrokeColorListener : ColorAdapterListener {
    fun onStartPicking()
    fun onStopPicking()
    fun onColorHover(pos: Int)
    fun onNoneSelected()

    override fun onSelectedColorClicked(color: Int) = onColorSelected(color)
    override fun onPickerClicked() {}
    override fun onHexClicked() {}
    override fun onNoneClicked() = onNoneSelected()
}

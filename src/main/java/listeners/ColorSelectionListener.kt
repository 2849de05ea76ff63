package listeners

/**
 * The colour and overlay tools' palette listener, in ColorAdapter's terms. The text colour tool
 * and the overlay tool name the same taps differently; each overrides its own names.
 */
interface ColorSelectionListener : ColorAdapterListener {
    fun onDefaultColorSelected() {}
    fun onCustomInputRequested() {}
    fun onColorPickerRequested() {}
    fun onColorPreview(color: Int) {}

    fun onSelectionChanged(selectedPos: Int) {}
    fun onCustomClick() {}
    fun onNoColorClick() {}
    fun onColorPickerClick() {}
    fun onColorClick(position: Int) {}

    override fun onColorSelected(color: Int) = onColorClick(color)
    override fun onSelectedColorClicked(color: Int) {
        onColorPreview(color)
        onSelectionChanged(color)
    }
    override fun onPickerClicked() {
        onColorPickerRequested()
        onColorPickerClick()
    }
    override fun onHexClicked() {
        onCustomInputRequested()
        onCustomClick()
    }
    override fun onNoneClicked() {
        onDefaultColorSelected()
        onNoColorClick()
    }
}

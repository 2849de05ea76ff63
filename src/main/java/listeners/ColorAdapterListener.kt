package listeners

/** What ColorAdapter reports for a tap on each kind of palette entry. */
interface ColorAdapterListener {
    fun onColorSelected(color: Int)
    fun onSelectedColorClicked(color: Int)
    fun onPickerClicked()
    fun onHexClicked()
    fun onNoneClicked()
}

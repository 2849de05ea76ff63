package listeners

/** The editor's side of the text colour tool (FragColorSelection). */
interface ColorSelectionListener2 {
    fun onColorSelected(color: Int)
}

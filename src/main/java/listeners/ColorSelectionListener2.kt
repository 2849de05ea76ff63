package listeners

/** What the text colour tool (FragColorSelection) reports; the editor takes it as a TextColorListener. */
interface ColorSelectionListener2 {
    fun onColorSelected(color: Int)
}

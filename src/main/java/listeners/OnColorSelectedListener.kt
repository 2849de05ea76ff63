package listeners

/** What the text colour tool (FragColorSelection) reports; the editor takes it as a TextColorListener. */
interface OnColorSelectedListener {
    fun onColorSelected(color: Int)
}

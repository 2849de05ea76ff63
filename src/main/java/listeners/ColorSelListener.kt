package listeners

/** The editor's side of the overlay tool (FragOverColorSel). */
interface ColorSelListener {
    fun onColorChanged(color: Int, intensity: Float)
    fun onColorReset()
}

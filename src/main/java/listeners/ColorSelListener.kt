package listeners

/** What the overlay tool (FragOverColorSel) reports; the editor takes it as an ImageOverlayListener. */
interface ColorSelListener {
    fun onColorChanged(color: Int, intensity: Float)
    fun onColorReset()
}

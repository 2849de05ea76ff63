package listeners

/** The editor's side of the overlay tool (FragOverColorSel). */
interface ImageOverlayListener : ColorSelListener {
    fun onOverlayChanged(colorVal: Int, overlayOpacity: Float)
    fun onOverlayRemoved()

    override fun onColorChanged(color: Int, intensity: Float) = onOverlayChanged(color, intensity)
    override fun onColorReset() = onOverlayRemoved()
}

package listeners

/** What the image opacity tool reports (0..1); the editor takes it as an ImageOpacityListener. */
interface OpacityListener {
    fun onOpacityChanged(opacity: Float)
}

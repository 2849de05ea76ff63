package listeners

/** The editor's side of the image opacity tool (0..1). */
interface OpacityListener {
    fun onOpacityChanged(opacity: Float)
}

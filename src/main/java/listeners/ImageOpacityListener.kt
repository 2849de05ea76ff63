package listeners

/** The editor's side of the image opacity tool (FragImgOpacity). */
interface ImageOpacityListener : OpacityListener {
    fun onImageOpacityChanged(viewOpacity: Float)

    override fun onOpacityChanged(opacity: Float) = onImageOpacityChanged(opacity)
}

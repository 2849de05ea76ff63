package listeners

/** The editor's side of the rotation tool; progress 0..100. */
interface ImageRotationListener {
    fun onImageRotationChanged(rotation: Int)
}

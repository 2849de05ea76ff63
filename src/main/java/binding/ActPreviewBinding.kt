package binding

/** The preview screen's binding: the existing crop scroll binding under the name the screen gives it. */
typealias ActPreviewBinding = CropScrollBinding

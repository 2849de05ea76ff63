package callbacks

/** The crop screen's import path for the crop view's callbacks (package callback). */
typealias CropCallback = callback.CropCallback
typealias SaveCallback = callback.SaveCallback

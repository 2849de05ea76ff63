package loading

/** The crop click's name (ClickHandler) for the loading dialog shown while the frame is cut into tiles. */
typealias CropProgressDialog = helpers.LoadingDialog

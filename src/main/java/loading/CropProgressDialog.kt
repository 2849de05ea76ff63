package loading

/** The crop screen's progress dialog (helpers.LoadingDialog). */
typealias CropProgressDialog = helpers.LoadingDialog

package helpers

/** The crop result screen's name for the loading dialog shown while the tiles are saved. */
typealias SaveDialog = LoadingDialog

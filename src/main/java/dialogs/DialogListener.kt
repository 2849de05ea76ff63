package dialogs

/** Told when the user closes the rating dialog without rating. */
interface DialogListener {
    fun onDialogDismissed(rating: Int)
}

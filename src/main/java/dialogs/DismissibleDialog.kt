package dialogs

/** A dialog that a screen keeps while it shows and closes from its callbacks. */
interface DismissibleDialog {
    fun isShowing(): Boolean

    fun dismiss()
}

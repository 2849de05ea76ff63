package app.dialog

/** The answer to a ConfirmDialog: yes is onConfirm, no is onCancel; screens name them as drafts or discards. */
interface DialogCallback {
    fun onCancel() {
        onDiscardClick()
        onDismiss()
    }

    fun onConfirm() = onDraftClick()

    fun onDraftClick() {}

    fun onDiscardClick() {}

    fun onDismiss() {}
}

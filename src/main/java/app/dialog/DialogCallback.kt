package app.dialog

interface DialogCallback {
    fun onCancel()
    fun onConfirm()
}

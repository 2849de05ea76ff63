package dialogs

import android.app.Dialog
import app.dialog.ConfirmDialog

/** The editor's name for the yes/no question (app.dialog.ConfirmDialog). */
typealias ConfirmationDialog = ConfirmDialog

/** The dialog itself, the form the editor dismisses it by. */
val ConfirmDialog.dialog: Dialog
    get() = this

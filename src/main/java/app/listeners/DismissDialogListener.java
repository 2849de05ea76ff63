/*
 * Stateless button listener that dismisses its dialog whichever button was pressed, without a
 * cancel callback; instance and INSTANCE refer to the same object.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();
    public static final DismissDialogListener INSTANCE = instance;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

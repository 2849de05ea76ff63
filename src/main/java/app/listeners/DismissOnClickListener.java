/*
 * Dismisses the dialog it is attached to on any button press, ignoring which; it holds no state,
 * so the one shared object, reachable as instance or INSTANCE, serves every dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    public static final DismissOnClickListener instance = new DismissOnClickListener();
    public static final DismissOnClickListener INSTANCE = instance;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

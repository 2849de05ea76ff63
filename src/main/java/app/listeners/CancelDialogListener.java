package app.listeners;

import android.content.DialogInterface;

import app.prilavio.grid.forinstagram.post.views.activities.ActNavigation;

/**
 * Stateless, so one shared instance serves every dialog. A click only cancels.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultIndex = ActNavigation.DEFAULT_INDEX;
        dialogInterface.cancel();
    }
}

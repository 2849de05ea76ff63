/*
 * Turns the result of an app update check into a dialog on the settings screen: either an update
 * prompt whose positive button goes to UpdateDialogListener, or an up-to-date notice.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;

import app.prilavio.grid.forinstagram.post.R;
import app.prilavio.grid.forinstagram.post.views.activities.ActSettings;

import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;

/**
 * Listener for AppUpdater callbacks that shows a confirmation dialog
 * when an update is available or an "up to date" dialog otherwise.
 */
public final class UpdateCheckListener implements AppUpdaterUtils.UpdateListener {
    public final ActSettings settings;

    public UpdateCheckListener(ActSettings settings) {
        this.settings = settings;
    }

    /**
     * A failed check shows nothing.
     */
    @Override
    public void onFailed(AppUpdaterError error) {

    }

    @Override
    public void onSuccess(Update update, Boolean updateAvailable) {
        // updateAvailable is unboxed, so a null value throws. The isFinishing check keeps a dialog
        // from being shown on a closing activity, and when the activity is finishing the else
        // branch is skipped as well.
        if (updateAvailable && !settings.isFinishing()) {
            AlertDialog.Builder ab = new AlertDialog.Builder(settings);
            ab.setTitle(settings.getString(R.string.updater_update_available));
            ab.setMessage(settings.getString(R.string.updater_desc_update));
            ab.setPositiveButton(settings.getString(R.string.updater_yes), new UpdateDialogListener(settings, update));
            ab.setNegativeButton(settings.getString(R.string.cancel), DismissOnClickListener.INSTANCE);
            // The prompt cannot be dismissed by Back or an outside tap; only its buttons close it.
            ab.setCancelable(false);
            ab.create().show();
        } else if (!settings.isFinishing()) {
            AlertDialog.Builder ab = new AlertDialog.Builder(settings);
            ab.setTitle(settings.getString(R.string.updater_uptodate));
            ab.setMessage(settings.getString(R.string.updater_desc_uptodate));
            ab.setPositiveButton(settings.getString(R.string.ok), DismissDialogListener.INSTANCE);
            ab.create().show();
        }
    }
}

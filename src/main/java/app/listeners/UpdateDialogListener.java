/*
 * Dialog button listener for the settings screen that opens the update's URL with a view intent
 * when pressed. The second constructor wraps a raw Update in UpdateInfo first, so both paths read
 * the URL the same way.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.prilavio.grid.forinstagram.post.views.activities.ActSettings;
import app.update.UpdateInfo;
import com.github.javiersantos.appupdater.objects.Update;

public final class UpdateDialogListener implements DialogInterface.OnClickListener {
    public final ActSettings activity;
    public final UpdateInfo update;

    public UpdateDialogListener(ActSettings actSettings, UpdateInfo updateInfo) {
        this.activity = actSettings;
        this.update = updateInfo;
    }

    /** For the store's answer itself (UpdateCheckListener). */
    public UpdateDialogListener(ActSettings actSettings, Update update) {
        this(actSettings, new UpdateInfo(update));
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActSettings actSettings = this.activity;
        UpdateInfo updateInfo = this.update;
        // The URL is converted with String.valueOf before parsing, and which button was pressed is
        // ignored.
        actSettings.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.valueOf(updateInfo.url))));
    }
}

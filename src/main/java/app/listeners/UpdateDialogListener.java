package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.prilavio.grid.forinstagram.post.views.activities.ActSettings;
import com.github.javiersantos.appupdater.objects.Update;

/**
 * Opens the update's url in a VIEW intent when the dialog button is clicked.
 */
public final class UpdateDialogListener implements DialogInterface.OnClickListener {
    public final ActSettings activity;
    public final Update update;

    public UpdateDialogListener(ActSettings actSettings, Update updateInfo) {
        this.activity = actSettings;
        this.update = updateInfo;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActSettings actSettings = this.activity;
        Update updateInfo = this.update;
        // String.valueOf turns a null url into the text "null" instead of throwing.
        actSettings.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.valueOf(updateInfo.getUrlToDownload()))));
    }
}

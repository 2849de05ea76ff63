/*
 * Dialog button listener that closes the dialog, then either continues into the owning screen if
 * the needed permission is already granted or asks for it. The constructor used fixes kind, which
 * picks the screen and the cast in onClick: 0 for the navigation screen, 1 for the template
 * editor. Below API 29 storage access is checked, and from API 29 on, media location access.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.prilavio.grid.forinstagram.post.views.activities.ActNavigation;
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplateEditor;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 means activity is an ActNavigation and any other value an ActTemplateEditor; onClick casts
     * on this basis, so the two must stay paired through the constructors.
     */
    public final int kind;
    public final Object activity;

    public PermissionDialogListener(ActNavigation actNavigation) {
        this.kind = 0;
        this.activity = actNavigation;
    }

    public PermissionDialogListener(ActTemplateEditor actTemplateEditor) {
        this.kind = 1;
        this.activity = actTemplateEditor;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                ActNavigation actNavigation = (ActNavigation) this.activity;
                // Cancelled first, so the dialog is gone whichever way the branch below goes.
                dialogInterface.cancel();
                boolean granted = true;
                if (Build.VERSION.SDK_INT < 29) {
                    // A result other than 0 (PERMISSION_GRANTED) means the permission is not held.
                    if (ContextCompat.checkSelfPermission(actNavigation, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                        granted = false;
                    }
                    if (granted) {
                        actNavigation.initApp();
                        return;
                    }
                    // Request code 5 marks this storage request in the activity's permission
                    // result; code 3 below marks the media-location one.
                    ActivityCompat.requestPermissions(actNavigation, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 5);
                    return;
                }
                if (ContextCompat.checkSelfPermission(actNavigation, "android.permission.ACCESS_MEDIA_LOCATION") != 0) {
                    granted = false;
                }
                if (granted) {
                    actNavigation.initApp();
                    return;
                }
                ActivityCompat.requestPermissions(actNavigation, new String[]{"android.permission.ACCESS_MEDIA_LOCATION"}, 3);
                return;
            default:
                ActTemplateEditor actTemplateEditor = (ActTemplateEditor) this.activity;
                dialogInterface.cancel();

                // Same split as kind 0, with the checks and requests delegated to the editor's own
                // helpers; setupViews runs only once the permission is held.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (actTemplateEditor.hasStoragePermission(actTemplateEditor)) {
                        actTemplateEditor.setupViews();
                    } else {
                        actTemplateEditor.requestStoragePermission(actTemplateEditor);
                    }
                } else {
                    if (actTemplateEditor.hasMediaLocationPermission(actTemplateEditor)) {
                        actTemplateEditor.setupViews();
                    } else {
                        actTemplateEditor.requestMediaLocationPermission(actTemplateEditor);
                    }
                }
                return;
        }
    }
}

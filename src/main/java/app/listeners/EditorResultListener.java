/*
 * Receives activity results for the template editor and passes successful ones to
 * launchImageResult along with the editor.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.prilavio.grid.forinstagram.post.views.activities.ActTemplateEditor;
import app.prilavio.grid.forinstagram.post.views.activities.ImageResultHandlerKt;

import callbacks.TextChangeListener;

/**
 * Activity result callback that, when the result is OK, launches the editor's
 * result handling coroutine.
 */
public final class EditorResultListener implements ActivityResultCallback, TextChangeListener {
    public final int mode;
    public final ActTemplateEditor editor;

    public EditorResultListener(ActTemplateEditor editor, int mode) {
        this.mode = mode;
        this.editor = editor;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActTemplateEditor activity = editor;
        // The argument must be an ActivityResult; anything else throws ClassCastException.
        ActivityResult result = (ActivityResult) obj;

        // -1 is Activity.RESULT_OK, so cancelled or failed results are dropped without any
        // message.
        if (result.getResultCode() == -1) {
            ImageResultHandlerKt.launchImageResult(activity, result);
        }
    }
}

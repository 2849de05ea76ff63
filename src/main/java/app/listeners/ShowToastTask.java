/*
 * Shows the stored message as a short toast on the editor when run.
 */
package app.listeners;

import android.widget.Toast;

import app.prilavio.grid.forinstagram.post.views.activities.ActTemplateEditor;

/**
 * Runnable that shows a short Toast with the given message.
 */
public final class ShowToastTask implements Runnable {
    public final ActTemplateEditor editor;
    public final String message;

    public ShowToastTask(ActTemplateEditor editor, String message) {
        this.editor = editor;
        this.message = message;
    }

    @Override
    public final void run() {
        // Duration 0 is Toast.LENGTH_SHORT. Toast needs a thread with a Looper, so this must run
        // on one, usually the main thread.
        Toast.makeText(editor, message, 0).show();
    }
}

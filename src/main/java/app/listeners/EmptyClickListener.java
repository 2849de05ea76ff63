package app.listeners;

import android.view.View;

import app.prilavio.grid.forinstagram.post.views.activities.ActTemplateEditor;

/**
 * Click listener that does nothing. Shared through a single instance.
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        int i = ActTemplateEditor.DEFAULT_VALUE;
    }
}

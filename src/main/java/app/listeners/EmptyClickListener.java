package app.listeners;

import android.view.View;

/**
 * Click listener that does nothing. Shared through a single instance.
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
    }
}

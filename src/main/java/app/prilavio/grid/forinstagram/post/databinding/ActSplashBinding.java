/*
 * Wraps the FrameLayout root of act_splash and hands it out through getRoot; no child views are
 * bound.
 */
package app.prilavio.grid.forinstagram.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.prilavio.grid.forinstagram.post.R;

/**
 * Binding for the splash layout, a FrameLayout with no views looked up.
 */
public final class ActSplashBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public ActSplashBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActSplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and left unattached; the cast throws if the layout's root is not
        // a FrameLayout.
        return new ActSplashBinding((FrameLayout) inflater.inflate(R.layout.act_splash, null, false));
    }
}

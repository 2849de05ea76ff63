/*
 * Binds act_home, the main screen: a ConstraintLayout root with a BottomNavigationView (id
 * navigation) and a FrameLayout (id container). bind looks them up in that order and throws naming
 * the first one missing. The navigation bar is stored as both bottomNavigation and navigation,
 * which are one object.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.prilavio.grid.forinstagram.post.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainNavBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final FrameLayout containerContent;

    // the bottom navigation under the name the navigation screen gives it
    @NonNull
    public final BottomNavigationView navigation;

    public MainNavBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavigation,
            @NonNull FrameLayout containerContent) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.containerContent = containerContent;
        this.navigation = bottomNavigation;
    }

    @NonNull
    public static MainNavBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root keeps no layout params until the caller sets it
        // as content or adds it to a container.
        return bind(inflater.inflate(R.layout.act_home, null, false));
    }

    @NonNull
    public static MainNavBinding bind(@NonNull View rootView) {
        // id is reassigned before the container lookup. A failure at either step leaves the
        // matching id for the message.
        int id = R.id.navigation;
        BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
        if (navigation != null) {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                // The container view becomes containerContent, and the cast requires the layout's
                // root to be a ConstraintLayout.
                return new MainNavBinding((ConstraintLayout) rootView, navigation, container);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

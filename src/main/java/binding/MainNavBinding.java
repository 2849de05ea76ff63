package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for the main navigation layout: a ConstraintLayout root holding the bottom navigation
 * bar and the content frame.
 */
public final class MainNavBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final FrameLayout containerContent;

    /**
     * All three arguments are marked non-null and are stored unchanged.
     */
    public MainNavBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavigation,
            @NonNull FrameLayout containerContent) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.containerContent = containerContent;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

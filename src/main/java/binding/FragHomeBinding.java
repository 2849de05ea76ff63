/*
 * Gives typed access to the home layout's Toolbar, TabLayout and ViewPager2 through fields named
 * button, tabs and title. Both inflate overloads end in bind, which resolves the three ids in that
 * order and throws on the first absent one, naming it by resource name. The CoordinatorLayout root
 * stays private and is reached through getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.prilavio.grid.forinstagram.post.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of layout frag_home (the home tab): toolbar, tabs and the pager of template lists.
 */
public final class FragHomeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar button;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 title;

    private FragHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar button,
            @NonNull TabLayout tabs, @NonNull ViewPager2 title) {
        this.rootView = rootView;
        this.button = button;
        this.tabs = tabs;
        this.title = title;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container until someone adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragHomeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when a lookup returns null, the throw below
        // reports exactly that view; for example, a missing tabs leaves id at R.id.tabs.
        int id = R.id.button;
        Toolbar button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs != null) {
                id = R.id.title;
                ViewPager2 title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    return new FragHomeBinding((CoordinatorLayout) rootView, button, tabs, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds tab_panel: a LinearLayout with a FrameLayout under id frag_image_tools_fragment_container
 * and a TabLayout under id tabs. bind checks them in that order. The TabLayout is kept as both tab
 * and tabs, which are one object.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.prilavio.grid.forinstagram.post.R;

public final class TabPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TabLayout tab;

    // The same views under the names their callers give them
    @NonNull
    public final TabLayout tabs;

    public TabPanelBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout frame,
            @NonNull TabLayout tab) {
        this.rootView = rootView;
        this.frame = frame;
        this.tab = tab;
        this.tabs = tab;
    }

    /** Inflates the tab_panel layout; the root goes into parent only when asked. */
    @NonNull
    public static TabPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false here keeps the inflater from adding the view. addView below does
        // it, and needs a non-null parent.
        View root = inflater.inflate(R.layout.tab_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up in order; the exception names the first one missing. */
    @NonNull
    public static TabPanelBinding bind(@NonNull View rootView) {
        int id;
        // The container's id is frag_image_tools_fragment_container, while the field is just
        // frame. If it is missing, the message names that long id.
        id = R.id.frag_image_tools_fragment_container;
        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frame != null) {
            id = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabs != null) {
                // The TabLayout from id tabs fills both tab and tabs.
                return new TabPanelBinding((LinearLayout) rootView, frame, tabs);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Binds the tab layout, a LinearLayout holding a FrameLayout (id lyt_sub_tools) and a TabLayout
 * (id tabs). bind requires both, in that order, and stores them as frame1 and tabs, with no alias
 * fields.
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

public final class TabBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frame1;

    @NonNull
    public final TabLayout tabs;

    public TabBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout frame1,
            @NonNull TabLayout tabs) {
        this.rootView = rootView;
        this.frame1 = frame1;
        this.tabs = tabs;
    }

    /** Inflates the tab layout; the root goes into parent only when asked. */
    @NonNull
    public static TabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only. The manual addView means attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up in order; the exception names the first one missing. */
    @NonNull
    public static TabBinding bind(@NonNull View rootView) {
        int id;
        // frame1 is found by id lyt_sub_tools, so a layout without that id makes bind throw naming
        // it before tabs is looked up.
        id = R.id.lyt_sub_tools;
        FrameLayout frame1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frame1 != null) {
            id = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabs != null) {
                // The root cast requires the tab layout's top element to be a LinearLayout.
                return new TabBinding((LinearLayout) rootView, frame1, tabs);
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

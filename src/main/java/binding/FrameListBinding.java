/*
 * Binds frame_list, a FrameLayout holding a single RecyclerView with id rvs. bind fails with
 * NullPointerException if rvs is missing, and with ClassCastException if the root is not a
 * FrameLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.prilavio.grid.forinstagram.post.R;

public final class FrameListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvs;

    public FrameListBinding(
            @NonNull FrameLayout rootView,
            @NonNull RecyclerView rvs) {
        this.rootView = rootView;
        this.rvs = rvs;
    }

    /** Inflates the frame_list layout; the root goes into parent only when asked. */
    @NonNull
    public static FrameListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false keeps the parent's layout params on the new root without adding it.
        // The manual addView means a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.frame_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up in order; the exception names the first one missing. */
    @NonNull
    public static FrameListBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.rvs;
        RecyclerView rvs = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rvs != null) {
            // The list is stored only as rvs, with no second name, unlike several other bindings
            // here.
            return new FrameListBinding((FrameLayout) rootView, rvs);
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

package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a FrameLayout root and its RecyclerView rvs; both references are fixed at construction.
 */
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

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

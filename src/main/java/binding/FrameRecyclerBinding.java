package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a FrameLayout root and the rvFrames RecyclerView; both references are fixed at
 * construction.
 */
public final class FrameRecyclerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvFrames;

    public FrameRecyclerBinding(
            @NonNull FrameLayout rootView,
            @NonNull RecyclerView rvFrames) {
        this.rootView = rootView;
        this.rvFrames = rvFrames;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Binds frame_recycler, a FrameLayout with one RecyclerView found under id rvFrames. inflate
 * builds the tree and passes it to bind, which returns the binding or throws, naming rvFrames in
 * the message when it is missing.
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

    /** Inflates the frame_recycler layout; the root goes into parent only when asked. */
    @NonNull
    public static FrameRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params during inflation. The view joins it only through
        // the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.frame_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up in order; the exception names the first one missing. */
    @NonNull
    public static FrameRecyclerBinding bind(@NonNull View rootView) {
        int id;
        // The only lookup, so a failure always names rvFrames. A root of another class than
        // FrameLayout fails at the cast instead.
        id = R.id.rvFrames;
        RecyclerView rvFrames = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rvFrames != null) {
            // rvFrames is the sole child kept, and getRoot returns the FrameLayout that contains
            // it.
            return new FrameRecyclerBinding((FrameLayout) rootView, rvFrames);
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

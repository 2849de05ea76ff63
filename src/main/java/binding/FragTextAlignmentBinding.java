/*
 * Holds the three alignment buttons of frag_text_alignment, start, center and end, under a
 * LinearLayout root. inflate builds the view tree and bind resolves the buttons in that order,
 * constructing the binding only if none is missing. The public constructor also lets a caller wrap
 * views it found itself, with no checks.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.prilavio.grid.forinstagram.post.R;

/**
 * Binding for frag_text_alignment: one button per alignment.
 */
public final class FragTextAlignmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnAlignStart;

    @NonNull
    public final Button btnAlignCenter;

    @NonNull
    public final Button btnAlignEnd;

    public FragTextAlignmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlignStart, @NonNull Button btnAlignCenter, @NonNull Button btnAlignEnd) {
        this.rootView = rootView;
        this.btnAlignStart = btnAlignStart;
        this.btnAlignCenter = btnAlignCenter;
        this.btnAlignEnd = btnAlignEnd;
    }

    @NonNull
    public static FragTextAlignmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the root take that parent's layout params. If
        // attachToParent is true, the parent must be non-null, since addView is then called on it.
        View root = inflater.inflate(R.layout.frag_text_alignment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up in order; the exception names the first one missing. */
    @NonNull
    public static FragTextAlignmentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.btnAlignStart;
        Button btnAlignStart = ViewBindings.findChildViewById(rootView, id);
        if (btnAlignStart != null) {
            id = R.id.btnAlignCenter;
            Button btnAlignCenter = ViewBindings.findChildViewById(rootView, id);
            if (btnAlignCenter != null) {
                id = R.id.btnAlignEnd;
                Button btnAlignEnd = ViewBindings.findChildViewById(rootView, id);
                if (btnAlignEnd != null) {
                    // All three buttons exist at this point. The root cast happens last, so a root
                    // of another type throws ClassCastException rather than the missing-view
                    // NullPointerException.
                    return new FragTextAlignmentBinding((LinearLayout) rootView, btnAlignStart, btnAlignCenter, btnAlignEnd);
                }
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

/*
 * inflate builds color_item and hands the root to bind. bind resolves the swatch card, its image
 * and the selection image and wraps them, together with the root, in one binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.prilavio.grid.forinstagram.post.R;

/**
 * Binding for color_item: the swatch card, its icon and the selection mark.
 */
public final class ColorItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CardView cvColor;

    @NonNull
    public final ImageView ivColor;

    @NonNull
    public final ImageView ivSelect;

    /**
     * Stores the views as given, without any of bind's null checks.
     */
    public ColorItemBinding(@NonNull FrameLayout rootView, @NonNull CardView cvColor, @NonNull ImageView ivColor, @NonNull ImageView ivSelect) {
        this.rootView = rootView;
        this.cvColor = cvColor;
        this.ivColor = ivColor;
        this.ivSelect = ivSelect;
    }

    @NonNull
    public static ColorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that parent can supply layout params, and added to it only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.color_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up in order; the exception names the first one missing. */
    @NonNull
    public static ColorItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so on failure it holds the id that was missing. For
        // example, with cvColor found and ivColor absent, the message names ivColor.
        int id;
        id = R.id.cvColor;
        // findChildViewById returns null when no child view carries the id.
        CardView cvColor = ViewBindings.findChildViewById(rootView, id);
        if (cvColor != null) {
            id = R.id.ivColor;
            ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
            if (ivColor != null) {
                id = R.id.ivSelect;
                ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
                if (ivSelect != null) {
                    // The root cast throws ClassCastException if color_item's root is not a
                    // FrameLayout.
                    return new ColorItemBinding((FrameLayout) rootView, cvColor, ivColor, ivSelect);
                }
            }
        }
        // getResourceName turns the int id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Holds the four views of one filter row alongside its root. It finds nothing itself, so whoever
 * constructs it supplies views already looked up, and getRoot hands back the same root given to
 * the constructor.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a row of the filter list (layout filter_item); FilterAdapter looks the views up.
 */
public final class FilterItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CardView cardFilter;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final ImageView ivFilterIcon;

    @NonNull
    public final ImageView ivnon;

    /**
     * Stores each argument as given, with no checks. The NonNull marks are annotations only, so a
     * null passes straight into the field.
     */
    public FilterItemBinding(@NonNull FrameLayout root, @NonNull CardView cardFilter, @NonNull ImageView ivFilter,
            @NonNull ImageView ivFilterIcon, @NonNull ImageView ivnon) {
        this.root = root;
        this.cardFilter = cardFilter;
        this.ivFilter = ivFilter;
        this.ivFilterIcon = ivFilterIcon;
        this.ivnon = ivnon;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}

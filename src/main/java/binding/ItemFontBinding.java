/*
 * Binds one font row: a text preview and an image preview of the font, a ProgressBar, a download
 * icon and a plain View named vIndicator, all under a FrameLayout root. inflate parses item_font
 * and passes the root to bind, which resolves five ids in a fixed order and returns a holder only
 * when every one is found. Because the fields are final and public, a holder kept per row can
 * reach these views with no further lookups.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.prilavio.grid.forinstagram.post.R;

/**
 * Binding for item_font: a font row with its preview, download state and selection bar.
 */
public final class ItemFontBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvFontPreview;

    @NonNull
    public final ImageView ivFontPreview;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final View vIndicator;

    public ItemFontBinding(@NonNull FrameLayout rootView, @NonNull TextView tvFontPreview, @NonNull ImageView ivFontPreview, @NonNull ProgressBar pb, @NonNull ImageView ivDownload, @NonNull View vIndicator) {
        this.rootView = rootView;
        this.tvFontPreview = tvFontPreview;
        this.ivFontPreview = ivFontPreview;
        this.pb = pb;
        this.ivDownload = ivDownload;
        this.vIndicator = vIndicator;
    }

    @NonNull
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_font, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up in order; the exception names the first one missing. */
    @NonNull
    public static ItemFontBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. The nested ifs stop at the first null, so with
        // ivFontPreview and pb both absent, the message names only ivFontPreview.
        int id;
        id = R.id.tvFontPreview;
        TextView tvFontPreview = ViewBindings.findChildViewById(rootView, id);
        if (tvFontPreview != null) {
            id = R.id.ivFontPreview;
            ImageView ivFontPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivFontPreview != null) {
                id = R.id.pb;
                ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
                if (pb != null) {
                    id = R.id.ivDownload;
                    ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
                    if (ivDownload != null) {
                        id = R.id.vIndicator;
                        // vIndicator is typed as plain View, so any widget with that id satisfies
                        // it. The other four lookups must match their declared classes, or the
                        // assignment throws ClassCastException.
                        View vIndicator = ViewBindings.findChildViewById(rootView, id);
                        if (vIndicator != null) {
                            return new ItemFontBinding((FrameLayout) rootView, tvFontPreview, ivFontPreview, pb, ivDownload, vIndicator);
                        }
                    }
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

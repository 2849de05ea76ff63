/*
 * Wraps the ad_container layout in the same way as the banner binding. inflate creates the tree
 * and bind checks for the native_ads TemplateView before building the binding. The result exposes
 * only the RelativeLayout root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.prilavio.grid.forinstagram.post.R;

import app.prilavio.grid.forinstagram.post.ads.TemplateView;

public final class AdContainerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public AdContainerBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TemplateView adView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attachToParent false applies the parent's layout params
        // without adding the view. The manual addView below means a true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.ad_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdContainerBinding bind(@NonNull View rootView) {
        int id = R.id.native_ads;
        TemplateView adView = ViewBindings.findChildViewById(rootView, id);
        if (adView != null) {
            return new AdContainerBinding((RelativeLayout) rootView, adView);
        }
        // Thrown when native_ads is missing below the root. A root that is not a RelativeLayout
        // instead fails earlier, at the cast above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

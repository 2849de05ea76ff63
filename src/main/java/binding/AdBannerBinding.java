/*
 * Wraps the ad_banner layout: inflate builds the view tree and passes it to bind, which returns a
 * binding only when the native_ads TemplateView exists. getRoot then hands back the RelativeLayout
 * root for the caller to place.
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

public final class AdBannerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public AdBannerBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TemplateView adLayout) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies only layout params here because attachToParent is false. The view is
        // added by hand below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.ad_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdBannerBinding bind(@NonNull View rootView) {
        int id = R.id.native_ads;
        TemplateView adLayout = ViewBindings.findChildViewById(rootView, id);
        if (adLayout != null) {
            return new AdBannerBinding((RelativeLayout) rootView, adLayout);
        }
        // Reached only when native_ads is absent. The message carries the full resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

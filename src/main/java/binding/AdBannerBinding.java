package binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.prilavio.grid.forinstagram.post.ads.TemplateView;

/**
 * Holds the RelativeLayout root of the ad banner layout; getRoot returns that same instance as a
 * View.
 */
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
}

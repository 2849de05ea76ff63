package binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.prilavio.grid.forinstagram.post.ads.TemplateView;

/**
 * Holds the RelativeLayout root of the ad container layout; getRoot returns that same instance as
 * a View.
 */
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
}

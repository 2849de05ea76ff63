package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.prilavio.grid.forinstagram.post.simpleCropView.CropImageView;

/**
 * Binding with a ScrollView root; getRoot returns it typed as a plain View.
 */
public final class CropScrollBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final CropImageView cropImage;

    /**
     * Arguments are positional; back and cropImage are both ImageView-compatible, so keep their
     * order.
     */
    public CropScrollBinding(
            @NonNull ScrollView rootView,
            @NonNull ImageView back,
            @NonNull CropImageView cropImage,
            @NonNull LinearLayout layoutCrop) {
        this.rootView = rootView;
        this.cropImage = cropImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

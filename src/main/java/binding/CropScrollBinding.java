/*
 * Binds crop_scroll, a ScrollView screen holding a back ImageView, a CropImageView and a
 * layoutCrop container. bind requires all three ids (back, cropView, layoutCrop) in that order.
 * The crop view is exposed twice, as cropImage and cropView, which are the same object.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.prilavio.grid.forinstagram.post.R;

import app.prilavio.grid.forinstagram.post.simpleCropView.CropImageView;

public final class CropScrollBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final CropImageView cropImage;

    /** The preview screen's name for cropImage. */
    @NonNull
    public final CropImageView cropView;

    public CropScrollBinding(
            @NonNull ScrollView rootView,
            @NonNull ImageView back,
            @NonNull CropImageView cropImage,
            @NonNull LinearLayout layoutCrop) {
        this.rootView = rootView;
        this.back = back;
        this.cropImage = cropImage;
        this.cropView = cropImage;
    }

    @NonNull
    public static CropScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the caller must add getRoot to a container or set it as
        // content itself.
        return bind(inflater.inflate(R.layout.crop_scroll, null, false));
    }

    @NonNull
    public static CropScrollBinding bind(@NonNull View rootView) {
        // Lookups run back, cropView, layoutCrop. id always holds the one last tried, so if back
        // is found but cropView is not, the message names cropView.
        int id = R.id.back;
        ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.cropView;
            CropImageView cropView = (CropImageView) ViewBindings.findChildViewById(rootView, id);
            if (cropView != null) {
                id = R.id.layoutCrop;
                LinearLayout layoutCrop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (layoutCrop != null) {
                    // The cast throws ClassCastException if the layout's top element is not a
                    // ScrollView.
                    return new CropScrollBinding((ScrollView) rootView, back, cropView, layoutCrop);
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

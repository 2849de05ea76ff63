package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.prilavio.grid.forinstagram.post.simpleCropView.CropImageView;

/**
 * Binding for the crop layout; every field is final and set once in the constructor, so the
 * references never change.
 */
public final class CropLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutCrop;

    @NonNull
    public final CropImageView ofoto;

    @NonNull
    public final ToolbarBinding toolbarTop;

    /**
     * toolbarTop is a nested ToolbarBinding rather than a view; reach the toolbar's own root
     * through its getRoot.
     */
    public CropLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull RelativeLayout adContainer,
            @NonNull LinearLayout layoutCrop,
            @NonNull CropImageView ofoto,
            @NonNull LinearLayout layoutOne,
            @NonNull ToolbarBinding toolbarTop) {
        this.rootView = rootView;
        this.layoutCrop = layoutCrop;
        this.ofoto = ofoto;
        this.toolbarTop = toolbarTop;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

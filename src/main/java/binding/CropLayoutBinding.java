/*
 * Binds the crop_layout screen. inflate creates the tree with no parent, and bind looks up five
 * views in a fixed order, wrapping the included header in a ToolbarBinding. The constructor keeps
 * layoutCrop, ofoto and toolbarTop and copies each into a second field (panel, cropView, header),
 * so both names point at the same objects. The ad container and layoutOne must be present for bind
 * to succeed.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.prilavio.grid.forinstagram.post.R;
import app.prilavio.grid.forinstagram.post.simpleCropView.CropImageView;

public final class CropLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutCrop;

    @NonNull
    public final CropImageView ofoto;

    @NonNull
    public final ToolbarBinding toolbarTop;

    /** The crop screen's names for layoutCrop (the crop button), ofoto and toolbarTop. */
    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final CropImageView cropView;

    @NonNull
    public final ToolbarBinding header;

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
        this.panel = layoutCrop;
        this.cropView = ofoto;
        this.header = toolbarTop;
    }

    @NonNull
    public static CropLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes get no parent to apply to until the
        // caller adds the view to a container.
        return bind(inflater.inflate(R.layout.crop_layout, null, false));
    }

    @NonNull
    public static CropLayoutBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when a check fails it still names the missing
        // view. For example, if cropView is absent the message ends in id/cropView.
        int id = R.id.adContainer;
        RelativeLayout adContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (adContainer != null) {
            id = R.id.panel;
            LinearLayout panel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panel != null) {
                id = R.id.cropView;
                CropImageView cropView = (CropImageView) ViewBindings.findChildViewById(rootView, id);
                if (cropView != null) {
                    id = R.id.layoutOne;
                    LinearLayout layoutOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layoutOne != null) {
                        id = R.id.header;
                        // The header is an include found as a plain View. ToolbarBinding.bind
                        // casts it to LinearLayout and throws its own exception if top_toolbar is
                        // missing inside it.
                        View header = ViewBindings.findChildViewById(rootView, id);
                        if (header != null) {
                            return new CropLayoutBinding((LinearLayout) rootView, adContainer, panel,
                                    cropView, layoutOne, ToolbarBinding.bind(header));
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

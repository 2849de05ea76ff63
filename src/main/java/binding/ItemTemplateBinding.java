/*
 * Binds one template row: a card with its preview image and premium badge, plus the action buttons
 * and favourite icons. Unlike the bindings that nest their checks, this one hands each lookup to
 * RequiredViews.find inside the constructor. bind is therefore only a cast plus construction, and
 * any absent view aborts it with a NullPointerException naming that id.
 */
package binding;

import static binding.RequiredViews.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.prilavio.grid.forinstagram.post.R;

/**
 * Binding of layout item_template (one template row): the card with its preview, premium badge and
 * the two action bars (multi-image under the card, single-image over it).
 */
public final class ItemTemplateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clRootSingleImage;

    @NonNull
    public final CardView cardTemplate;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final RelativeLayout rlPremium;

    @NonNull
    public final RelativeLayout rlSingleImage;

    @NonNull
    public final TextView btnOptionTwo;

    @NonNull
    public final ImageView btnFavouriteOverlay;

    @NonNull
    public final RelativeLayout rlMultiImage;

    @NonNull
    public final TextView btnOptionOne;

    @NonNull
    public final ImageView btnFavourite;

    /**
     * Fields are filled in declaration order, so when several views are missing, the exception
     * names the first in this list, such as clRootSingleImage before cardTemplate.
     */
    private ItemTemplateBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.clRootSingleImage = find(rootView, R.id.clRootSingleImage);
        this.cardTemplate = find(rootView, R.id.cardTemplate);
        this.ivPreview = find(rootView, R.id.ivPreview);
        this.rlPremium = find(rootView, R.id.rlPremium);
        this.rlSingleImage = find(rootView, R.id.rlSingleImage);
        this.btnOptionTwo = find(rootView, R.id.btnOptionTwo);
        this.btnFavouriteOverlay = find(rootView, R.id.btnFavouriteOverlay);
        this.rlMultiImage = find(rootView, R.id.rlMultiImage);
        this.btnOptionOne = find(rootView, R.id.btnOptionOne);
        this.btnFavourite = find(rootView, R.id.btnFavourite);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // If attachToParent is true, parent must be non-null; otherwise parent is used only to
        // build the root's layout params.
        View root = inflater.inflate(R.layout.item_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTemplateBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup runs, so a root that is not a LinearLayout fails with
        // ClassCastException even if every child exists.
        return new ItemTemplateBinding((LinearLayout) rootView);
    }
}

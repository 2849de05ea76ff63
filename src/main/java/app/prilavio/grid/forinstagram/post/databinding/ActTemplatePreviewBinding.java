/*
 * Holds the views of act_template_preview, found by id under its LinearLayout root, including the
 * toolbar's own binding built from the toolbarWrapper view. inflate creates the layout and passes
 * it to bind, which looks up each view and calls the constructor; screens then use the public
 * fields. One layout button fills two fields, so code that writes through btnEdit or btnAction
 * changes the same widget.
 */
package app.prilavio.grid.forinstagram.post.databinding;

import static binding.RequiredViews.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.prilavio.grid.forinstagram.post.R;

import binding.ToolbarBinding;

/**
 * Binding for the act_template_preview layout. The action button is one view under two names:
 * btnEdit (ActTemplatePreview) and btnAction (TemplateButtonUpdater).
 */
public final class ActTemplatePreviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding toolbarWrapper;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final ConstraintLayout clRootSingleImage;

    @NonNull
    public final CardView cardPreview;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final Button btnEdit;

    /**
     * Not looked up on its own: it is set to the same object as btnEdit.
     */
    @NonNull
    public final Button btnAction;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final Button btnPurchase;

    /**
     * Takes a single button for both names, so two different views cannot be passed.
     */
    public ActTemplatePreviewBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarWrapper,
            @NonNull LinearLayout mainLayout, @NonNull ConstraintLayout clRootSingleImage,
            @NonNull CardView cardPreview, @NonNull ImageView ivPreview, @NonNull Button btnEdit,
            @NonNull ImageView lockIcon, @NonNull Button btnPurchase) {
        this.rootView = rootView;
        this.toolbarWrapper = toolbarWrapper;
        this.mainLayout = mainLayout;
        this.clRootSingleImage = clRootSingleImage;
        this.cardPreview = cardPreview;
        this.ivPreview = ivPreview;
        this.btnEdit = btnEdit;
        this.btnAction = btnEdit;
        this.lockIcon = lockIcon;
        this.btnPurchase = btnPurchase;
    }

    @NonNull
    public static ActTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the root's layout attributes are still read against
        // parent; any attachment is done by hand next.
        View root = inflater.inflate(R.layout.act_template_preview, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActTemplatePreviewBinding bind(@NonNull View rootView) {
        // The root is cast to LinearLayout, so a different root type in the layout throws
        // ClassCastException here; ToolbarBinding.bind receives the view found under
        // toolbarWrapper.
        return new ActTemplatePreviewBinding((LinearLayout) rootView,
                ToolbarBinding.bind(find(rootView, R.id.toolbarWrapper)),
                find(rootView, R.id.mainLayout), find(rootView, R.id.clRootSingleImage),
                find(rootView, R.id.cardPreview), find(rootView, R.id.ivPreview),
                find(rootView, R.id.btnEdit), find(rootView, R.id.lockIcon),
                find(rootView, R.id.btnPurchase));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

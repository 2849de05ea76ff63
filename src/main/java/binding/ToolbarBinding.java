/*
 * Covers three layout variants in one class, told apart by type. Type 0 is a ConstraintLayout with
 * an ImageView, type 1 a LinearLayout with a Toolbar, and type 2 a FrameLayout with an EditText.
 * bind always yields type 1 and is the path other bindings here use for their header includes.
 * inflate yields type 2, and type 0 comes only from its constructor. rootView and childView are
 * Object, and getRoot casts rootView back by type.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.prilavio.grid.forinstagram.post.R;

public final class ToolbarBinding implements ViewBinding {
    // Which layout variant this binding wraps; decides the type of rootView
    public final int type;

    @NonNull
    public final Object rootView;

    /**
     * The variant's single child view: the Toolbar for type 1, the EditText for type 2 and the
     * ImageView for type 0.
     */
    @NonNull
    public final Object childView;

    // The type 1 toolbar, under the names the screens give it; null for the other types.
    public final Toolbar extra;
    public final Toolbar toolbarExtra;
    public final Toolbar toolbar;

    public ToolbarBinding(
            @NonNull LinearLayout rootView,
            @NonNull Toolbar topToolbar) {
        this.type = 1;
        this.rootView = rootView;
        this.childView = topToolbar;
        this.extra = topToolbar;
        this.toolbarExtra = topToolbar;
        this.toolbar = topToolbar;
    }

    public ToolbarBinding(
            @NonNull FrameLayout rootView,
            @NonNull EditText inputField) {
        this.type = 2;
        this.rootView = rootView;
        this.childView = inputField;
        this.extra = null;
        this.toolbarExtra = null;
        this.toolbar = null;
    }

    public ToolbarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView frameBg) {
        this.type = 0;
        this.rootView = rootView;
        this.childView = frameBg;
        this.extra = null;
        this.toolbarExtra = null;
        this.toolbar = null;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // rootView must be a LinearLayout containing top_toolbar. Otherwise the cast fails, or the
        // message names top_toolbar.
        int id = R.id.top_toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            return new ToolbarBinding((LinearLayout) rootView, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Builds the type 2 variant: the colour code input (layout frag_custom_color_code).
     */
    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unlike the other inflate methods here, attachToParent goes straight to the inflater
        // instead of through a manual addView. The EditText is then found under id extra.
        View root = inflater.inflate(R.layout.frag_custom_color_code, parent, attachToParent);
        return new ToolbarBinding((FrameLayout) root, (EditText) root.findViewById(R.id.extra));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Type 0 casts to ConstraintLayout, type 1 to LinearLayout, and anything else to
        // FrameLayout, matching the class each constructor received.
        switch (this.type) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
                return (LinearLayout) this.rootView;
            default:
                return (FrameLayout) this.rootView;
        }
    }
}

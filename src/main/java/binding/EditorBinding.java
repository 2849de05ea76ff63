package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.PhotoEditorView;

/**
 * Binding for the editor layout; main is a nested ToolbarBinding, not a view.
 */
public final class EditorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTemplateParent;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final PhotoEditorView pvCollageContainer;

    @NonNull
    public final RelativeLayout rlAddTextContainer;

    @NonNull
    public final FrameLayout toolFragmentContainer;

    @NonNull
    public final ToolbarBinding toolbarLayout;

    @NonNull
    public final View templateBackground;

    @NonNull
    public final View divider;

    /**
     * Field names differ from parameter names: btnShre fills clTemplateParent, view fills
     * templateBackground, and view1 fills divider. Keep this mapping when editing.
     */
    public EditorBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout btnShre,
            @NonNull FrameLayout fragmentContainerView,
            @NonNull PhotoEditorView frmback1,
            @NonNull RelativeLayout frmback2,
            @NonNull FrameLayout frmback3,
            @NonNull ToolbarBinding main,
            @NonNull View view,
            @NonNull View view1) {
        this.rootView = rootView;
        this.clTemplateParent = btnShre;
        this.fragmentContainer = fragmentContainerView;
        this.pvCollageContainer = frmback1;
        this.rlAddTextContainer = frmback2;
        this.toolFragmentContainer = frmback3;
        this.toolbarLayout = main;
        this.templateBackground = view;
        this.divider = view1;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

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
    public final ConstraintLayout btnShre3;

    @NonNull
    public final FrameLayout fragmentContainerView;

    @NonNull
    public final PhotoEditorView frmback1;

    @NonNull
    public final RelativeLayout frmback2;

    @NonNull
    public final FrameLayout frmback3;

    @NonNull
    public final ToolbarBinding main;

    @NonNull
    public final View view1;

    @NonNull
    public final View viewa;

    /**
     * Field names differ from parameter names: btnShre fills btnShre3, view fills view1, and view1
     * fills viewa. Keep this mapping when editing.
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
        this.btnShre3 = btnShre;
        this.fragmentContainerView = fragmentContainerView;
        this.frmback1 = frmback1;
        this.frmback2 = frmback2;
        this.frmback3 = frmback3;
        this.main = main;
        this.view1 = view;
        this.viewa = view1;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Holds the views of the template editor screen, built through ActTemplateEditorBindingInflater
 * rather than through a bind method in this class. Each view is stored under two names: for
 * example, frmback1 and pvCollageContainer are the same PhotoEditorView, and main and
 * toolbarLayout are the same ToolbarBinding. getTextViews and getAssetViews reach the canvas
 * layers through that view's PhotoEditor and its LayerManager on every call, and nothing from them
 * is cached in the binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.prilavio.grid.forinstagram.post.views.activities.ActTemplateEditorBindingInflater;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.PhotoEditorView;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.AssetView;

import editor.PhotoEditor;

import java.util.List;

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

    // The same views under the names their callers give them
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
     * Parameter names are shifted against the fields. btnShre fills btnShre3 and clTemplateParent,
     * view fills view1 and templateBackground, and view1 fills viewa and divider.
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
        this.clTemplateParent = btnShre;
        this.fragmentContainer = fragmentContainerView;
        this.pvCollageContainer = frmback1;
        this.rlAddTextContainer = frmback2;
        this.toolFragmentContainer = frmback3;
        this.toolbarLayout = main;
        this.templateBackground = view;
        this.divider = view1;
    }

    /** The text layers on the canvas (see LayerManager); null before the editor is set up. */
    @Nullable
    public List<View> getTextViews() {
        // The editor is fetched again on each call rather than kept in a field, so the result
        // depends on whether the PhotoEditorView holds an editor at that moment.
        PhotoEditor photoEditor = frmback1.getPhotoEditor();
        return photoEditor == null ? null : photoEditor.getLayerManager().getTextViews();
    }

    /** The asset layers on the canvas (see LayerManager); null before the editor is set up. */
    @Nullable
    public List<AssetView> getAssetViews() {
        PhotoEditor photoEditor = frmback1.getPhotoEditor();
        // Same route as getTextViews: a null editor gives null, otherwise the LayerManager's asset
        // list is returned as it gives it.
        return photoEditor == null ? null : photoEditor.getLayerManager().getAssetViews();
    }

    /** Inflates the editor layout (see ActTemplateEditorBindingInflater). */
    @NonNull
    public static EditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Construction is delegated entirely to the shared INSTANCE, and this class adds no
        // lookups or checks of its own.
        return ActTemplateEditorBindingInflater.INSTANCE.invoke(inflater);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

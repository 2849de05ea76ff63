package binding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the grid panel layout, with a ConstraintLayout root and the back button, grid, time
 * text and toolbar as fields.
 */
public final class GridPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final GridView gridview;

    @NonNull
    public final TextView timeTXT;

    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * toolbar is a nested ToolbarBinding; its own getRoot gives the root of that included layout,
     * not this one.
     */
    public GridPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout adContainer,
            @NonNull RelativeLayout adNative,
            @NonNull ImageButton btnBack,
            @NonNull GridView gridview,
            @NonNull TextView timeTXT,
            @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.gridview = gridview;
        this.timeTXT = timeTXT;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

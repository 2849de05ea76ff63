/*
 * Binds grid_panel, the crop result screen. bind looks up six views in order (adContainer,
 * adNative, button, grid, title and the header include) and wraps the header in a ToolbarBinding.
 * The constructor stores the button, grid view, text and toolbar twice each, under btnBack and
 * button, gridview and grid, timeTXT and title, and toolbar and header. Both ad containers must
 * exist for bind to succeed.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.prilavio.grid.forinstagram.post.R;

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

    /** The crop result screen's names for btnBack (save all), gridview, timeTXT and toolbar. */
    @NonNull
    public final ImageButton button;

    @NonNull
    public final GridView grid;

    @NonNull
    public final TextView title;

    @NonNull
    public final ToolbarBinding header;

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
        this.button = btnBack;
        this.grid = gridview;
        this.title = timeTXT;
        this.header = toolbar;
    }

    @NonNull
    public static GridPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params until the caller places it.
        return bind(inflater.inflate(R.layout.grid_panel, null, false));
    }

    @NonNull
    public static GridPanelBinding bind(@NonNull View rootView) {
        // Each step sets id before its lookup and nests the next step inside the success branch,
        // so a failure falls straight to the throw with id naming the missing view. For example,
        // with no title view the message ends in id/title.
        int id = R.id.adContainer;
        RelativeLayout adContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (adContainer != null) {
            id = R.id.adNative;
            RelativeLayout adNative = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (adNative != null) {
                id = R.id.button;
                ImageButton button = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                if (button != null) {
                    id = R.id.grid;
                    GridView grid = (GridView) ViewBindings.findChildViewById(rootView, id);
                    if (grid != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = R.id.header;
                            // Looked up as a plain View because it is an include.
                            // ToolbarBinding.bind then requires it to be a LinearLayout containing
                            // top_toolbar and throws on its own otherwise.
                            View header = ViewBindings.findChildViewById(rootView, id);
                            if (header != null) {
                                // The cast assumes grid_panel's top element is a ConstraintLayout.
                                return new GridPanelBinding((ConstraintLayout) rootView, adContainer, adNative,
                                        button, grid, title, ToolbarBinding.bind(header));
                            }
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

/*
 * Binds a list panel: a RelativeLayout root with a button, an inner RelativeLayout panel, a
 * RecyclerView, an included toolbar and a TextView. bind always builds type 0. The constructor
 * takes the type, but both of its branches assign the same fields from the same arguments.
 * getPanel and getRoot return rootView for every type, and the included toolbar is reachable as
 * both toolbarBacground and header, which are the same ToolbarBinding.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.prilavio.grid.forinstagram.post.R;

public final class ListPanelBinding implements ViewBinding {
    // Which layout variant this binding was built for
    public final int type;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final RelativeLayout panel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ToolbarBinding toolbarBacground;

    // The included toolbar, as the screens name it
    @NonNull
    public final ToolbarBinding header;

    /**
     * dot, layout and recycler fill button, panel and recyclerView. The toolbar argument goes to
     * both toolbarBacground and header.
     */
    public ListPanelBinding(
            @NonNull RelativeLayout rootView,
            @NonNull Button dot,
            @NonNull RelativeLayout layout,
            @NonNull RecyclerView recycler,
            @NonNull ToolbarBinding toolbarBacground,
            @NonNull TextView titleView,
            int type) {
        this.type = type;
        if (type != 1) {
            this.rootView = rootView;
            this.button = dot;
            this.panel = layout;
            this.recyclerView = recycler;
            this.toolbarBacground = toolbarBacground;
            this.header = toolbarBacground;
            return;
        }
        this.rootView = rootView;
        this.button = dot;
        this.panel = layout;
        this.recyclerView = recycler;
        this.toolbarBacground = toolbarBacground;
        this.header = toolbarBacground;
    }

    /**
     * Binds a list panel layout (button, panel, recyclerView, the info toolbar include and
     * textView) as type 0.
     */
    @NonNull
    public static ListPanelBinding bind(@NonNull View rootView) {
        int id = R.id.button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.panel;
            RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.info;
                    View info = ViewBindings.findChildViewById(rootView, id);
                    if (info != null) {
                        // The info include is bound here, before textView is checked. A missing
                        // top_toolbar inside it therefore throws from ToolbarBinding.bind with
                        // that id, even if textView is also missing.
                        ToolbarBinding header = ToolbarBinding.bind(info);
                        id = R.id.textView;
                        TextView textView = ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            // The last argument fixes type to 0 for every binding made by bind.
                            return new ListPanelBinding((RelativeLayout) rootView, button, panel, recyclerView, header, textView, 0);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public RelativeLayout getPanel() {
        // Both cases return rootView, so getPanel gives the root RelativeLayout, not the panel
        // field.
        switch (this.type) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    @NonNull
    @Override
    public View getRoot() {
        // Delegates to getPanel, so getRoot and getPanel return the same RelativeLayout whatever
        // type holds.
        switch (type) {
            case 0:
                return getPanel();
            default:
                return getPanel();
        }
    }
}

/*
 * inflate builds act_search_templates unattached and bind casts its root to FrameLayout. The
 * private constructor then looks up each child once with RequiredViews.find, so callers read
 * fields instead of searching the view tree again.
 */
package binding;

import static binding.RequiredViews.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.prilavio.grid.forinstagram.post.R;
import app.prilavio.grid.forinstagram.post.lib.searchLib.PersistentSearchView;

/**
 * Binding of layout act_search_templates: the search widget over the result list, the start and
 * empty views and the progress bar. The widget is reachable as searchView and as ownSearchView.
 */
public final class ActSearchTemplatesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout emptyViewLl;

    @NonNull
    public final TextView emptyList;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final PersistentSearchView searchView;

    @NonNull
    public final PersistentSearchView ownSearchView;

    private ActSearchTemplatesBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.recyclerView = find(rootView, R.id.recyclerView);
        this.emptyViewLl = find(rootView, R.id.emptyViewLl);
        this.emptyList = find(rootView, R.id.emptyList);
        this.progressBar = find(rootView, R.id.progressBar);
        this.searchView = find(rootView, R.id.searchView);
        // Assigned from searchView rather than looked up again, so both names refer to one widget
        // object.
        this.ownSearchView = this.searchView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Typed as FrameLayout, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static ActSearchTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root takes no layout params from one and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActSearchTemplatesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params. The root is
        // added afterwards only on request, and a null parent then throws at addView.
        View root = inflater.inflate(R.layout.act_search_templates, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActSearchTemplatesBinding bind(@NonNull View rootView) {
        // A root that is not a FrameLayout throws ClassCastException here.
        return new ActSearchTemplatesBinding((FrameLayout) rootView);
    }
}

/*
 * Binds one template page: a ProgressBar, the RecyclerView of templates and a TextView for the
 * loading message, all required children of a FrameLayout root. Callers inflate with or without a
 * parent. Either way, bind checks pb, rvTemplates and tvLoading in turn and builds the holder only
 * when all three exist, so its public fields hold found views. The root is private and exposed
 * through getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.prilavio.grid.forinstagram.post.R;

/**
 * Binding of layout frag_template_list (one page of templates): loading bar, list and loading text.
 */
public final class FragTemplateListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final RecyclerView rvTemplates;

    @NonNull
    public final TextView tvLoading;

    private FragTemplateListBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pb,
            @NonNull RecyclerView rvTemplates, @NonNull TextView tvLoading) {
        this.rootView = rootView;
        this.pb = pb;
        this.rvTemplates = rvTemplates;
        this.tvLoading = tvLoading;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragTemplateListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then calling addView still returns the inflated root rather
        // than the parent, which is what bind needs; inflating with attach set would return the
        // parent instead.
        View root = inflater.inflate(R.layout.frag_template_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragTemplateListBinding bind(@NonNull View rootView) {
        int id = R.id.pb;
        ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
        if (pb != null) {
            id = R.id.rvTemplates;
            RecyclerView rvTemplates = ViewBindings.findChildViewById(rootView, id);
            if (rvTemplates != null) {
                id = R.id.tvLoading;
                TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
                if (tvLoading != null) {
                    return new FragTemplateListBinding((FrameLayout) rootView, pb, rvTemplates, tvLoading);
                }
            }
        }
        // Reached when any lookup fails. The message carries the full resource name, of the form
        // package:id/entry, of the id last tried, such as rvTemplates when the list is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Holds the text field and done button of frag_text_change under their LinearLayout root. inflate
 * parses the layout and hands the root to bind, which looks up etTextToChange first and btnDone
 * second and throws on the first one absent. The fields are public and final, so holders read them
 * directly after binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.prilavio.grid.forinstagram.post.R;

/**
 * Binding for frag_text_change: the text input and its done button.
 */
public final class FragTextChangeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etTextToChange;

    @NonNull
    public final Button btnDone;

    public FragTextChangeBinding(@NonNull LinearLayout rootView, @NonNull EditText etTextToChange, @NonNull Button btnDone) {
        this.rootView = rootView;
        this.etTextToChange = etTextToChange;
        this.btnDone = btnDone;
    }

    @NonNull
    public static FragTextChangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always parsed unattached. Adding it to parent afterwards keeps the
        // returned root as the inflated layout, which bind expects.
        View root = inflater.inflate(R.layout.frag_text_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up in order; the exception names the first one missing. */
    @NonNull
    public static FragTextChangeBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.etTextToChange;
        EditText etTextToChange = ViewBindings.findChildViewById(rootView, id);
        if (etTextToChange != null) {
            id = R.id.btnDone;
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone != null) {
                return new FragTextChangeBinding((LinearLayout) rootView, etTextToChange, btnDone);
            }
        }
        // With two lookups, id names etTextToChange if the field is missing, and btnDone if only
        // the button is.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

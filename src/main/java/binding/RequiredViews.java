/*
 * Shares the lookup for each required view: it returns the found child, typed to whatever the
 * caller assigns it to, or throws NullPointerException with the id's resource name.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/** The bindings' lookup of a view their layout must hold. */
public final class RequiredViews {
    private RequiredViews() {
    }

    @NonNull
    public static <T extends View> T find(@NonNull View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}

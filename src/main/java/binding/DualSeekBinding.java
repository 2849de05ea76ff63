/*
 * Binds dual_seek, a LinearLayout with two SeekBars found under the ids seekBarFirst and
 * seekBarSecond. The constructor stores each bar under two names (seekBarMg1 and seekBarFirst,
 * seekBarMg2 and seekBarSecond), so code using either name reaches the same widget.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.prilavio.grid.forinstagram.post.R;

public final class DualSeekBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The first bar, from id seekBarFirst. It is the same object as seekBarFirst, just as
     * seekBarMg2 is seekBarSecond.
     */
    @NonNull
    public final SeekBar seekBarMg1;

    @NonNull
    public final SeekBar seekBarMg2;

    // The same views under the names their callers give them
    @NonNull
    public final SeekBar seekBarFirst;

    @NonNull
    public final SeekBar seekBarSecond;

    public DualSeekBinding(
            @NonNull LinearLayout rootView,
            @NonNull SeekBar seekBarMg1,
            @NonNull SeekBar seekBarMg2) {
        this.rootView = rootView;
        this.seekBarMg1 = seekBarMg1;
        this.seekBarMg2 = seekBarMg2;
        this.seekBarFirst = seekBarMg1;
        this.seekBarSecond = seekBarMg2;
    }

    /** Inflates the dual_seek layout; the root goes into parent only when asked. */
    @NonNull
    public static DualSeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, lends its layout params without receiving the view. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dual_seek, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up in order; the exception names the first one missing. */
    @NonNull
    public static DualSeekBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so the throw below always has the id of the view that
        // was not found.
        int id;
        id = R.id.seekBarFirst;
        SeekBar seekBarFirst = (SeekBar) ViewBindings.findChildViewById(rootView, id);
        if (seekBarFirst != null) {
            id = R.id.seekBarSecond;
            SeekBar seekBarSecond = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBarSecond != null) {
                // Argument order decides the mapping: the view with id seekBarFirst becomes
                // seekBarMg1, and the root must be a LinearLayout for the cast to pass.
                return new DualSeekBinding((LinearLayout) rootView, seekBarFirst, seekBarSecond);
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

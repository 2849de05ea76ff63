/*
 * Binds seek_bar, a LinearLayout with a SeekBar (roundSlider) and a TextView (titleBar). inflate
 * hands the new tree to bind, which requires both ids, roundSlider first, and casts the root to
 * LinearLayout. Each view has a single field here, unlike the bindings that store aliases.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.prilavio.grid.forinstagram.post.R;

public final class SeekBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SeekBar roundSlider;

    @NonNull
    public final TextView titleBar;

    public SeekBarBinding(
            @NonNull LinearLayout rootView,
            @NonNull SeekBar roundSlider,
            @NonNull TextView titleBar) {
        this.rootView = rootView;
        this.roundSlider = roundSlider;
        this.titleBar = titleBar;
    }

    /** Inflates the seek_bar layout; the root goes into parent only when asked. */
    @NonNull
    public static SeekBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. A true attachToParent makes addView run below,
        // so parent must not be null in that case.
        View root = inflater.inflate(R.layout.seek_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up in order; the exception names the first one missing. */
    @NonNull
    public static SeekBarBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so after a failed check it still holds that lookup's
        // id for the message.
        int id;
        id = R.id.roundSlider;
        SeekBar roundSlider = (SeekBar) ViewBindings.findChildViewById(rootView, id);
        if (roundSlider != null) {
            id = R.id.titleBar;
            TextView titleBar = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleBar != null) {
                // Field order follows lookup order: roundSlider first, then titleBar.
                return new SeekBarBinding((LinearLayout) rootView, roundSlider, titleBar);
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

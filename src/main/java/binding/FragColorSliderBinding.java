/*
 * Wraps the inflated frag_color_slider tree in one object whose fields point straight at its two
 * HSL seek bars and its button, so callers skip repeated lookups. inflate parses the layout and
 * passes the root to bind, which checks that each view exists before building the holder. getRoot
 * returns the LinearLayout that the other views sit under.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import codes.side.andcolorpicker.hsl.HSLColorPickerSeekBar;

import app.prilavio.grid.forinstagram.post.R;

/**
 * Binding for frag_color_slider: the hue and lightness bars and the done button.
 */
public final class FragColorSliderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final HSLColorPickerSeekBar sbHue;

    @NonNull
    public final HSLColorPickerSeekBar sbLightness;

    @NonNull
    public final Button button;

    public FragColorSliderBinding(@NonNull LinearLayout rootView, @NonNull HSLColorPickerSeekBar sbHue, @NonNull HSLColorPickerSeekBar sbLightness, @NonNull Button button) {
        this.rootView = rootView;
        this.sbHue = sbHue;
        this.sbLightness = sbLightness;
        this.button = button;
    }

    @NonNull
    public static FragColorSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its layout params apply. Attaching is done by hand below,
        // so parent must be non-null whenever attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.frag_color_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up in order; the exception names the first one missing. */
    @NonNull
    public static FragColorSliderBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.sbHue;
        HSLColorPickerSeekBar sbHue = ViewBindings.findChildViewById(rootView, id);
        if (sbHue != null) {
            id = R.id.sbLightness;
            HSLColorPickerSeekBar sbLightness = ViewBindings.findChildViewById(rootView, id);
            if (sbLightness != null) {
                id = R.id.button;
                Button button = ViewBindings.findChildViewById(rootView, id);
                if (button != null) {
                    // The cast runs only after all three lookups succeed, so a root that is not a
                    // LinearLayout fails here with ClassCastException rather than the missing-view
                    // message.
                    return new FragColorSliderBinding((LinearLayout) rootView, sbHue, sbLightness, button);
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

package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the LinearLayout root and the roundSlider SeekBar; getRoot returns the root as a View.
 */
public final class SeekBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SeekBar roundSlider;

    public SeekBarBinding(
            @NonNull LinearLayout rootView,
            @NonNull SeekBar roundSlider,
            @NonNull TextView titleBar) {
        this.rootView = rootView;
        this.roundSlider = roundSlider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout root with two SeekBars. The two bars share a type, so swapping constructor
 * arguments still compiles.
 */
public final class DualSeekBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SeekBar seekBarMg1;

    @NonNull
    public final SeekBar seekBarMg2;

    public DualSeekBinding(
            @NonNull LinearLayout rootView,
            @NonNull SeekBar seekBarMg1,
            @NonNull SeekBar seekBarMg2) {
        this.rootView = rootView;
        this.seekBarMg1 = seekBarMg1;
        this.seekBarMg2 = seekBarMg2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Binds seek_list, a LinearLayout holding a FrameLayout, a LinearLayout, a RecyclerView, a SeekBar
 * and a TextView. bind requires all five, checked in that order. The constructor stores the inner
 * LinearLayout again as llIntensity and the RecyclerView again as recColors, so the paired names
 * reach the same widgets.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.prilavio.grid.forinstagram.post.R;

public final class SeekListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final LinearLayout linearSeekBar;

    @NonNull
    public final RecyclerView rvBackgroundColor;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView title;

    // The same views under the names their callers give them
    @NonNull
    public final LinearLayout llIntensity;

    @NonNull
    public final RecyclerView recColors;

    public SeekListBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout frame,
            @NonNull LinearLayout linearSeekBar,
            @NonNull RecyclerView rvBackgroundColor,
            @NonNull SeekBar seekBar,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.frame = frame;
        this.linearSeekBar = linearSeekBar;
        this.rvBackgroundColor = rvBackgroundColor;
        this.seekBar = seekBar;
        this.title = title;
        this.llIntensity = linearSeekBar;
        this.recColors = rvBackgroundColor;
    }

    @NonNull
    public static SeekListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params without receiving the view. attachToParent true then
        // calls addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.seek_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeekListBinding bind(@NonNull View rootView) {
        // Lookups run frame, linearSeekBar, rvBackgroundColor, seekBar, title, each nested inside
        // the previous success. id ends as the first missing one. For example, if the SeekBar is
        // absent the message names id/seekBar.
        int id = R.id.frame;
        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frame != null) {
            id = R.id.linearSeekBar;
            LinearLayout linearSeekBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearSeekBar != null) {
                id = R.id.rvBackgroundColor;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.seekBar;
                    SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
                    if (seekBar != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // The RecyclerView found under rvBackgroundColor fills both
                            // rvBackgroundColor and recColors, and the root must be a
                            // LinearLayout.
                            return new SeekListBinding((LinearLayout) rootView, frame, linearSeekBar,
                                    recyclerView, seekBar, title);
                        }
                    }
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

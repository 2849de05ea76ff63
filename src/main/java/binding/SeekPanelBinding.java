/*
 * Binds seek_panel: a LinearLayout with a SeekBar found under id seekBar and a TextView under id
 * title. Each is stored twice, as qualitySeekBar and seekBar and as selectedPhotoTxt and title, so
 * both names refer to one widget.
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

public final class SeekPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SeekBar qualitySeekBar;

    @NonNull
    public final TextView selectedPhotoTxt;

    // The same views under the names their callers give them
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView title;

    public SeekPanelBinding(
            @NonNull LinearLayout rootView,
            @NonNull SeekBar qualitySeekBar,
            @NonNull TextView selectedPhotoTxt) {
        this.rootView = rootView;
        this.qualitySeekBar = qualitySeekBar;
        this.selectedPhotoTxt = selectedPhotoTxt;
        this.seekBar = qualitySeekBar;
        this.title = selectedPhotoTxt;
    }

    @NonNull
    public static SeekPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other panels, addView below needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.seek_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeekPanelBinding bind(@NonNull View rootView) {
        // The SeekBar with id seekBar becomes qualitySeekBar. The TextView with id title becomes
        // selectedPhotoTxt, both under their alias fields too.
        int id = R.id.seekBar;
        SeekBar qualitySeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
        if (qualitySeekBar != null) {
            id = R.id.title;
            TextView selectedPhotoTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectedPhotoTxt != null) {
                return new SeekPanelBinding((LinearLayout) rootView, qualitySeekBar,
                        selectedPhotoTxt);
            }
        }
        // id holds seekBar or title, whichever lookup failed first.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

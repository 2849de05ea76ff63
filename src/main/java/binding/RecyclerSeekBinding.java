/*
 * Binds recycler_seek, a LinearLayout with a RecyclerView, a SeekBar and a TextView. bind finds
 * them under rvBackgroundColor, seekBorderWidth and txtBorderSize, in that order. The constructor
 * stores each under two names: rvBorderColor and recyclerView, seekBorderWidth and seekBar, and
 * txtBorderSize and title.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.prilavio.grid.forinstagram.post.R;

public final class RecyclerSeekBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvBorderColor;

    @NonNull
    public final SeekBar seekBorderWidth;

    @NonNull
    public final TextView txtBorderSize;

    // The same views under the names their callers give them
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView title;

    public RecyclerSeekBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView rvBorderColor,
            @NonNull SeekBar seekBorderWidth,
            @NonNull TextView txtBorderSize) {
        this.rootView = rootView;
        this.rvBorderColor = rvBorderColor;
        this.seekBorderWidth = seekBorderWidth;
        this.txtBorderSize = txtBorderSize;
        this.recyclerView = rvBorderColor;
        this.seekBar = seekBorderWidth;
        this.title = txtBorderSize;
    }

    @NonNull
    public static RecyclerSeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent only for its layout params. The addView below attaches it, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_seek, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerSeekBinding bind(@NonNull View rootView) {
        // The list is looked up by id rvBackgroundColor but stored as rvBorderColor and
        // recyclerView. A layout must therefore carry that id for bind to succeed.
        int id = R.id.rvBackgroundColor;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.seekBorderWidth;
            SeekBar seekBorderWidth = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBorderWidth != null) {
                id = R.id.txtBorderSize;
                TextView txtBorderSize = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (txtBorderSize != null) {
                    // The root cast requires recycler_seek's top element to be a LinearLayout.
                    return new RecyclerSeekBinding((LinearLayout) rootView, recyclerView, seekBorderWidth,
                            txtBorderSize);
                }
            }
        }
        // id names the last lookup tried. For example, it is txtBorderSize when the first two
        // views were found and the text view was not.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

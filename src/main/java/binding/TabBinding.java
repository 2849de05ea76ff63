package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a LinearLayout root holding frame1 and the tabs TabLayout; fields are set once.
 */
public final class TabBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frame1;

    @NonNull
    public final TabLayout tabs;

    public TabBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout frame1,
            @NonNull TabLayout tabs) {
        this.rootView = rootView;
        this.frame1 = frame1;
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a LinearLayout root holding a FrameLayout and a TabLayout; all three references are
 * fixed at construction.
 */
public final class TabPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TabLayout tab;

    public TabPanelBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout frame,
            @NonNull TabLayout tab) {
        this.rootView = rootView;
        this.frame = frame;
        this.tab = tab;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

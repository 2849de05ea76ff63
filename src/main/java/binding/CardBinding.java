/*
 * Holds one of four different item layouts in a single class, and each constructor fixes type.
 * Type 0 is a CardView with two buttons and a date, type 1 a CoordinatorLayout with toolbar, tabs
 * and pager, type 2 a FrameLayout with progress bar, list and empty text, and type 3 a
 * ConstraintLayout with a square thumbnail, bottom bar and name. Views are kept as Object, so
 * callers cast them according to type, and getRoot does that cast for the root. No inflate or bind
 * method exists here, so callers create the views and pick the matching constructor.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import app.prilavio.grid.forinstagram.post.utils.SquareImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class CardBinding implements ViewBinding {
    // Which layout variant this binding wraps; decides the type of rootView
    public final int type;

    /**
     * This is an Object because its class depends on type. Casting it to a class other than the
     * one its constructor received throws ClassCastException.
     */
    @NonNull
    public final Object rootView;

    /**
     * firstView to thirdView hold the type's child views in constructor order. For example, for
     * type 1 firstView is the Toolbar, secondView the TabLayout and thirdView the ViewPager2.
     */
    @NonNull
    public final Object firstView;

    @NonNull
    public final Object secondView;

    @NonNull
    public final Object thirdView;

    /**
     * The grid cell's (type 3) views under the names ImageGridAdapter reads: card is the root,
     * button the thumbnail, tabs the bottom bar and title the number; null for the other types.
     */
    public Object card;

    /**
     * Like card, tabs and title, button is set only by the type 3 constructor and is the same
     * SquareImageView object as firstView.
     */
    public Object button;

    public Object tabs;

    public Object title;

    public CardBinding(
            @NonNull CardView rootView,
            @NonNull MaterialButton download,
            @NonNull MaterialButton share,
            @NonNull TextView textDate) {
        this.type = 0;
        this.rootView = rootView;
        this.firstView = download;
        this.secondView = share;
        this.thirdView = textDate;
    }

    public CardBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull Toolbar toolbarTool,
            @NonNull TabLayout tabs,
            @NonNull ViewPager2 viewPager) {
        this.type = 1;
        this.rootView = rootView;
        this.firstView = toolbarTool;
        this.secondView = tabs;
        this.thirdView = viewPager;
    }

    public CardBinding(
            @NonNull FrameLayout rootView,
            @NonNull ProgressBar loadingBar,
            @NonNull RecyclerView recyclerGallery,
            @NonNull TextView textEmpty) {
        this.type = 2;
        this.rootView = rootView;
        this.firstView = loadingBar;
        this.secondView = recyclerGallery;
        this.thirdView = textEmpty;
    }

    public CardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull SquareImageView thumbnail,
            @NonNull RelativeLayout bottomBar,
            @NonNull TextView textName) {
        this.type = 3;
        this.rootView = rootView;
        this.firstView = thumbnail;
        this.secondView = bottomBar;
        this.thirdView = textName;
        this.card = rootView;
        this.button = thumbnail;
        this.tabs = bottomBar;
        this.title = textName;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Any type other than 0, 1 or 2 falls to the ConstraintLayout cast, which matches the type
        // 3 constructor.
        switch (this.type) {
            case 0:
                return (CardView) this.rootView;
            case 1:
                return (CoordinatorLayout) this.rootView;
            case 2:
                return (FrameLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }
}

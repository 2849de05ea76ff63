/*
 * Backs a grid of image cards from a list of URIs. Each getView call inflates a new card, loads
 * the URI at that position into its square image with Glide, labels it with a descending number
 * and styles it by the selectedPositions list. The selection list is set from outside through
 * setSelectedIndices and is only read inside getView, so a change appears when cards are rebuilt.
 * The binding field is shared state that each getView call overwrites.
 */
package app.template.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.prilavio.grid.forinstagram.post.utils.SquareImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import binding.CardBinding;

import androidx.viewbinding.ViewBindings;

import app.font.picker.FilterClickListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImageGridAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call, so code reading it outside getView sees only the card
     * built most recently.
     */
    public CardBinding binding;
    public Context context;
    /**
     * Both drawables are loaded once in the constructor and shared by every card: listed positions
     * get the first, other positions the second.
     */
    public Drawable selectedBackground;
    public Drawable unselectedBackground;
    /**
     * Null means no selection mode, in which every card's overlay is hidden instead of given a
     * background.
     */
    public List<Integer> selectedPositions;
    public ArrayList<Uri> imageUris;
    public OnItemSelectedListener itemListener;

    /**
     * context and arrayList must be non-null or checkNotNullParameter throws; the listener may be
     * null.
     */
    public ImageGridAdapter(Context context, ArrayList<Uri> arrayList, OnItemSelectedListener onItemSelectedListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        this.itemListener = onItemSelectedListener;
        this.context = context;
        this.imageUris = arrayList;
        this.selectedBackground = ContextCompat.getDrawable(context, 2131231023);
        this.unselectedBackground = ContextCompat.getDrawable(context, 2131231024);
    }

    @Override
    public int getCount() {
        ArrayList<Uri> arrayList = this.imageUris;
        Intrinsics.checkNotNull(arrayList);
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        ArrayList<Uri> arrayList = this.imageUris;
        Intrinsics.checkNotNull(arrayList);
        Object obj = arrayList.get(i);
        // A null element in the list makes getItem throw rather than return null.
        Intrinsics.checkNotNull(obj);
        return obj;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift whenever the list is reordered or shortened.
        return (long) i;
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNull(viewGroup);
        // A fresh card is inflated on every call and the recycled view is ignored, which the
        // ViewHolder lint suppression allows; each card gets its own click listener and Glide
        // target.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558563, viewGroup, false );
        // missingId follows each lookup so the exception names the first child view that is missing.
        int missingId = 2131362396;
        SquareImageView squareImageView = (SquareImageView) ViewBindings.findChildViewById( inflate, 2131362396 );
        if (squareImageView != null) {
            missingId = 2131362397;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById( inflate, 2131362397 );
            if (relativeLayout != null) {
                missingId = 2131362398;
                TextView textView = (TextView) ViewBindings.findChildViewById( inflate, 2131362398 );
                if (textView != null) {
                    // The binding is built only once all three children are found; a missing child
                    // falls through to the exception at the end.
                    this.binding = new CardBinding( (ConstraintLayout) inflate, squareImageView, relativeLayout, textView );
                    List<Integer> list = this.selectedPositions;
                    ConstraintLayout constraintLayout = null;
                    // Three cases: with no list the overlay is hidden, a listed position gets the
                    // selected background and a fixed title colour, and any other position gets
                    // the unselected background and keeps its title colour.
                    if (list == null) {
                        relativeLayout.setVisibility(8);
                    } else if (list.contains(Integer.valueOf(i))) {
                        CardBinding cardBinding = this.binding;
                        RelativeLayout relativeLayout3;
                        if (cardBinding == null) {
                            relativeLayout3 = null;
                        } else {
                            relativeLayout3 = (RelativeLayout) cardBinding.tabs;
                        }
                        if (relativeLayout3 != null) {
                            relativeLayout3.setBackground(this.selectedBackground);
                        }
                        CardBinding cardBinding2 = this.binding;
                        if (cardBinding2 != null) {
                            TextView textView2 = (TextView) cardBinding2.title;
                            if (textView2 != null) {
                                textView2.setTextColor(-16777216);
                            }
                        }
                    } else {
                        CardBinding cardBinding3 = this.binding;
                        RelativeLayout relativeLayout4;
                        if (cardBinding3 == null) {
                            relativeLayout4 = null;
                        } else {
                            relativeLayout4 = (RelativeLayout) cardBinding3.tabs;
                        }
                        if (relativeLayout4 != null) {
                            relativeLayout4.setBackground(this.unselectedBackground);
                        }
                    }
                    Context context2 = this.context;
                    Intrinsics.checkNotNull(context2);
                    RequestManager glide = Glide.with( context2 );
                    ArrayList<Uri> arrayList = this.imageUris;
                    Intrinsics.checkNotNull( arrayList );
                    // Disk and memory caches are both bypassed, so every built card reads its
                    // image from the URI again.
                    RequestBuilder<Drawable> request = glide.load( arrayList.get( i ) ).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                    CardBinding cardBinding7 = this.binding;
                    Intrinsics.checkNotNull(cardBinding7);
                    request.into((SquareImageView) cardBinding7.button);
                    CardBinding cardBinding4 = this.binding;
                    TextView textView3 = null;
                    if (cardBinding4 != null) {
                        textView3 = (TextView) cardBinding4.title;
                    }
                    if (textView3 != null) {
                        ArrayList<Uri> arrayList2 = this.imageUris;
                        Intrinsics.checkNotNull(arrayList2);
                        // Numbers count down from the list size: with 5 images, position 0 shows 5
                        // and position 4 shows 1.
                        textView3.setText(String.valueOf(arrayList2.size() - i));
                    }
                    CardBinding cardBinding5 = this.binding;
                    if (cardBinding5 != null) {
                        ConstraintLayout card = (ConstraintLayout) cardBinding5.card;
                        if (card != null) {
                            // The listener receives this adapter and the position, both fixed at
                            // the moment the card is built.
                            card.setOnClickListener(new FilterClickListener(this, i));
                        }
                    }
                    CardBinding cardBinding6 = this.binding;
                    if (cardBinding6 != null) {
                        constraintLayout = (ConstraintLayout) cardBinding6.card;
                    }
                    Intrinsics.checkNotNull(constraintLayout);
                    return constraintLayout;
                }
            }
        }
        // Reached only when a child lookup returned null; missingId then names that child's
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /** The crop result screen's name for selectedPositions. */
    public List<Integer> getSelectedIndices() {
        return this.selectedPositions;
    }

    /**
     * Stores the list by reference; cards reflect it only when getView runs again, e.g. after
     * notifyDataSetChanged.
     */
    public void setSelectedIndices(List<Integer> list) {
        this.selectedPositions = list;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int i);
    }
}

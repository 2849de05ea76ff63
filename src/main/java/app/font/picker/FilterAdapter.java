/*
 * Backs a RecyclerView list of filter rows built from FilterData entries. Each row shows a preview
 * card and an icon, and the entry whose id is "0" shows its preview through a separate image
 * instead of the card. onCreateViewHolder inflates and wires the row views, and onBindViewHolder
 * fills them and attaches a FilterClickListener that carries the row index. That listener reads
 * and writes this adapter's shared state: the tone-curve filter it reconfigures, the selected
 * FilterData, the selected position and the callback. The filters list starts empty, and nothing
 * here adds to it.
 */
package app.font.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.EditorExtensionsKt;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.FilterData;

import databinding.FilterItemBinding;

import app.dispatch.MultiCallback;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FilterAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    /**
     * The single tone-curve filter that every click reconfigures from the clicked entry's curve
     * file and then passes on. FilterClickListener recreates it if it is null.
     */
    public GPUImageToneCurveFilter curveLoader;
    /**
     * Its target is cast to the fragment that receives the selection. When this is null, a click
     * only updates the selection inside this adapter.
     */
    public MultiCallback filterListener;
    public final ArrayList<FilterData> filters;
    /**
     * Compared by id during binding to decide which row gets its icon forced visible.
     * FilterClickListener also writes it.
     */
    public FilterData selectedFilter;
    /**
     * Stays -1 until a row is clicked or a bound row matches selectedFilter. The click handler
     * reads it as the old row to refresh.
     */
    public int selectedPosition;

    @Override
    public int getItemCount() {
        return this.filters.size();
    }
    /**
     * The context is kept so that clicks can open the raw curve resources.
     */
    public FilterAdapter(final Context context) {
        this.context = context;
        this.filters = new ArrayList<FilterData>();
        this.selectedPosition = -1;
        this.curveLoader = new GPUImageToneCurveFilter();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int index) {
        // The cast assumes every holder was made by onCreateViewHolder below.
        final FilterViewHolder filterViewHolder = (FilterViewHolder)viewHolder;

        // Check if the given index is valid for filters and previews.
        if (index < this.filters.size()) {
            Intrinsics.checkNotNullParameter(filterViewHolder, "holder");
            final FilterData filter = this.filters.get(index);
            Intrinsics.checkNotNullExpressionValue(filter, "filtersWithPreview[position]");
            final FilterData filter2 = filter;
            Intrinsics.checkNotNullParameter(filter2, "filter");
            // The entry with id "0" puts its preview into ivnon and fades the card out, and every
            // other entry shows the card and hides ivnon. Both branches set both views because a
            // recycled row still has the previous entry's visibility.
            if (Intrinsics.areEqual(this.filters.get(index).getId(), "0")) {
                final ImageView binding = filterViewHolder.binding.ivnon;
                Intrinsics.checkNotNullExpressionValue(binding, "binding.ivnon");
                EditorExtensionsKt.loadImage(binding, filter2.getPreview());
                final ImageView binding2 = filterViewHolder.binding.ivnon;
                Intrinsics.checkNotNullExpressionValue(binding2, "binding.ivnon");
                EditorExtensionsKt.fadeIn(binding2, false, 1);
                final CardView binding3 = filterViewHolder.binding.cardFilter;
                Intrinsics.checkNotNullExpressionValue(binding3, "binding.cardFilter");
                EditorExtensionsKt.fadeOut(binding3, false, 1);
            } else {
                final CardView binding4 = filterViewHolder.binding.cardFilter;
                Intrinsics.checkNotNullExpressionValue(binding4, "binding.cardFilter");
                EditorExtensionsKt.fadeIn(binding4, false, 1);
                final ImageView binding5 = filterViewHolder.binding.ivnon;
                Intrinsics.checkNotNullExpressionValue(binding5, "binding.ivnon");
                EditorExtensionsKt.fadeOut(binding5, false, 1);
            }
            final ImageView binding6 = filterViewHolder.binding.ivFilter;
            Intrinsics.checkNotNullExpressionValue(binding6, "binding.ivFilter");
            // The card's image gets the preview for every entry, including id "0".
            EditorExtensionsKt.loadImage(binding6, filter2.getPreview());
            filterViewHolder.binding.cardFilter.setTag(Integer.valueOf(index));
            final ImageView binding7 = filterViewHolder.binding.ivFilterIcon;
            // Here the icon follows isShown, but the selected row fades it in again below, so the
            // icon shows when either condition holds.
            if (filter2.isShown()) {
                Intrinsics.checkNotNullExpressionValue(binding7, "");
                EditorExtensionsKt.fadeIn(binding7, false, 1);
            }
            else {
                Intrinsics.checkNotNullExpressionValue(binding7, "");
                EditorExtensionsKt.fadeOut(binding7, false, 1);
            }
            final String id = this.filters.get(index).getId();
            final FilterData selectedFilter = this.selectedFilter;
            String id2 = "";
            // When there is no selection, or the selection has a null id, the default id is used
            // for the comparison.
            if (selectedFilter != null) {
                final String id3 = selectedFilter.getId();
                if (id3 != null) {
                    id2 = id3;
                }
            }
            if (Intrinsics.areEqual(id, id2)) {
                // Binding records the index of the row whose id matches the selection, so
                // selectedPosition follows the row where that id was last bound.
                this.selectedPosition = index;
                final ImageView binding8 = filterViewHolder.binding.ivFilterIcon;
                Intrinsics.checkNotNullExpressionValue(binding8, "binding.ivFilterIcon");
                EditorExtensionsKt.fadeIn(binding8, false, 1);
            }
            // Add a click listener to the row's item view.
            filterViewHolder.itemView.setOnClickListener(new FilterClickListener(index, this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the row itself.
        final View inflate = from.inflate(2131558493, viewGroup, false);
        // Id of the child looked up next; named in the error if it is missing.
        int missingId = 2131361945;
        // Each child is looked up in turn, and missingId is set before each lookup so that the
        // exception names the first one not found.
        final CardView cardFilter = (CardView) ViewBindings.findChildViewById(inflate, 2131361945);
        if (cardFilter != null) {
            missingId = 2131362154;
            final ImageView ivFilter = (ImageView) ViewBindings.findChildViewById(inflate, 2131362154);
            if (ivFilter != null) {
                missingId = 2131362155;
                final ImageView ivFilterIcon = (ImageView) ViewBindings.findChildViewById(inflate, 2131362155);
                if (ivFilterIcon != null) {
                    missingId = 2131362164;
                    final ImageView ivnon = (ImageView) ViewBindings.findChildViewById(inflate, 2131362164);
                    if (ivnon != null) {
                        // The inflated root is cast to FrameLayout, so the layout's root must be
                        // one.
                        final FilterItemBinding binding = new FilterItemBinding((FrameLayout)inflate, cardFilter, ivFilter, ivFilterIcon, ivnon);
                        return new FilterViewHolder(binding);
                    }
                }
            }
        }

        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    // Nested class to hold the views for each filter item.
    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public FilterItemBinding binding;

        public FilterViewHolder(FilterItemBinding dBinding) {
            super(dBinding.root);
            binding = dBinding;
        }
    }

    @Override
    public void onClick(View view) {

    }
}

/*
 * Handles a click on a row of one of two adapters, chosen by kind: 0 for FilterAdapter and 1 for
 * ImageGridAdapter. The owner field holds the adapter and position holds the row index. For a
 * filter row, it reads the entry's tone-curve file from raw resources into the adapter's shared
 * GPUImageToneCurveFilter and passes the filter and entry to the fragment behind the adapter's
 * callback. It then moves the adapter's selection. For a grid row, it forwards the position to the
 * grid adapter's item listener.
 */
package app.font.picker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.EditorExtensionsKt;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.FilterData;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.image.FragImageFilter;

import app.dispatch.MultiCallback;
import app.template.adapter.ImageGridAdapter;
import listeners.FilterListener;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class FilterClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch. Only the constructor used sets it, and any value other than 0
     * takes the grid branch.
     */
    public final int kind;
    public final Object owner;
    public final int position;
    public FilterClickListener(int position, FilterAdapter owner) {
        this.kind = 0;
        this.position = position;
        this.owner = owner;
    }

    public FilterClickListener(ImageGridAdapter owner, int position) {
        this.kind = 1;
        this.owner = owner;
        this.position = position;
    }

    /** One big-endian short of a tone-curve (.acv) file. */
    private static short readShort(InputStream input) throws IOException {
        return (short) ((input.read() << 8) | input.read());
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int position = this.position;
                FilterAdapter adapter = (FilterAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Positions beyond the list are ignored, matching the guard used when binding.
                if (position < adapter.filters.size()) {
                    // Recreated lazily so that a null field never stops the curve from loading.
                    if (adapter.curveLoader == null) {
                        adapter.curveLoader = new GPUImageToneCurveFilter();
                    }
                    final GPUImageToneCurveFilter curveFilter = adapter.curveLoader;
                    if (curveFilter != null) {
                        Context context = adapter.context;
                        InputStream inputStream = null;
                        if (context != null) {
                            Resources resources = context.getResources();
                            if (resources != null) {
                                // The resource is resolved again on each click, so the entry's
                                // current curve file is the one read.
                                inputStream = resources.openRawResource(adapter.filters.get(position).getCurveFile());
                            }
                        }
                        try {
                            // The first short of the file is read and discarded, and the second
                            // gives the number of curves that follow.
                            readShort(inputStream);
                            final short curveCount = readShort(inputStream);
                            final ArrayList curves = new ArrayList(curveCount);
                            for (int i = 0; i < curveCount; ++i) {
                                // Each curve starts with its point count, followed by that many
                                // pairs of shorts.
                                final short pointCount = readShort(inputStream);
                                final PointF[] points = new PointF[pointCount];
                                for (int j = 0; j < pointCount; ++j) {
                                    final short y = readShort(inputStream);
                                    final short x = readShort(inputStream);
                                    // Points are stored y first, then x. Both are scaled by
                                    // 0.003921569, so a stored 255 becomes about 1.0 and 128
                                    // becomes about 0.502.
                                    points[j] = new PointF((float)x * 0.003921569f, (float)y * 0.003921569f);
                                }
                                curves.add(points);
                            }
                            inputStream.close();
                            // The first four curves are applied in this order: composite, red,
                            // green, blue.
                            curveFilter.setRgbCompositeControlPoints((PointF[])curves.get(0));
                            curveFilter.setRedControlPoints((PointF[])curves.get(1));
                            curveFilter.setGreenControlPoints((PointF[])curves.get(2));
                            curveFilter.setBlueControlPoints((PointF[])curves.get(3));
                        }
                        catch (final IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    final MultiCallback callback = adapter.filterListener;
                    if (callback != null) {
                        final GPUImageToneCurveFilter filter = adapter.curveLoader;
                        final FilterData data = adapter.filters.get(position);
                        // The callback's target is assumed to be the FragImageFilter, so the cast
                        // fails for any other target.
                        final FragImageFilter fragment = (FragImageFilter)callback.target;
                        Intrinsics.checkNotNullParameter(fragment, "this$0");
                        final FilterListener filterListener = fragment.filterListener;
                        if (filterListener != null) {
                            filterListener.onFilterSelected(filter, data);
                        }
                        final FilterAdapter fragmentAdapter = fragment.adapter;
                        if (fragmentAdapter != null) {
                            // The fragment's own adapter also records the selection, and it may be
                            // this same adapter.
                            fragmentAdapter.selectedFilter = data;
                        }
                    }
                    adapter.selectedFilter = adapter.filters.get(position);
                    // The old and new rows are refreshed before selectedPosition is overwritten,
                    // because the old value names the row that must lose its mark.
                    EditorExtensionsKt.notifyItemsChanged(adapter, adapter.selectedPosition, position, null, null, 12);
                    adapter.selectedPosition = position;
                }
                return;

            default:
                // The grid branch only forwards the stored position and leaves the grid adapter's
                // own state unchanged.
                final ImageGridAdapter gridAdapter = (ImageGridAdapter)owner;
                final int itemPosition = this.position;
                Intrinsics.checkNotNullParameter(gridAdapter, "this$0");
                final ImageGridAdapter.OnItemSelectedListener itemListener = gridAdapter.itemListener;
                if (itemListener != null) {
                    itemListener.onItemSelected(itemPosition);
                }

                return;
        }
    }
}

/*
 * Splits a cropped bitmap into a grid of tiles, saves each tile to the cache and hands the list of
 * resulting URIs to a SaveCallback. The work runs in two steps, and the constructor's argument
 * order picks the step. The callback-first constructor builds mode 0, which posts a bitmap-first
 * copy (mode 1) to the view's handler, and that copy does the tiling. The number of tiles comes
 * from the view's gridSize. The view is redrawn afterwards when it has needsInvalidate set.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import app.prilavio.grid.forinstagram.post.simpleCropView.CropImageView;
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils;

import callback.SaveCallback;

import reporting.ErrorReporter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CropCallbackTask implements Runnable {
    public final SaveCallback callback;
    public final CropImageView view;
    public final Bitmap bitmap;
    public final int mode;

    /**
     * Callback-first argument order selects mode 0, the step that hands the work to the view's
     * handler.
     */
    public CropCallbackTask(SaveCallback callback, CropImageView view, Bitmap bitmap) {
        this.mode = 0;
        this.callback = callback;
        this.view = view;
        this.bitmap = bitmap;
    }

    /**
     * Bitmap-first argument order selects mode 1, which does the tiling; mode 0 builds one of
     * these itself.
     */
    public CropCallbackTask(Bitmap bitmap, CropImageView view, SaveCallback callback) {
        this.mode = 1;
        this.bitmap = bitmap;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                SaveCallback cb = callback;
                CropImageView view = this.view;
                Bitmap bitmap = this.bitmap;
                Intrinsics.checkParameterIsNotNull(view, "this$0");
                Intrinsics.checkParameterIsNotNull(bitmap, "$cropped");
                // With no callback nothing is posted, so the tiling never runs and the bitmap is
                // left untouched.
                if (cb != null) {
                    view.handler.post(new CropCallbackTask(bitmap, view, cb));
                }
                return;
            }
            default: {
                Bitmap bitmap = this.bitmap;
                CropImageView view = this.view;
                SaveCallback cb = this.callback;
                Intrinsics.checkParameterIsNotNull(bitmap, "$cropped");
                Intrinsics.checkParameterIsNotNull(view, "this$0");
                ArrayList<Uri> arrayList = new ArrayList<>();
                // Tile size uses integer division, so leftover pixels at the right and bottom
                // edges are dropped; for example, a width of 1000 across 3 columns gives 333-pixel
                // tiles covering 999 pixels, and a grid dimension below 1 makes the division
                // throw.
                int subWidth = bitmap.getWidth() / (int) view.gridSize.x;
                int subHeight = bitmap.getHeight() / (int) view.gridSize.y;
                int j = 0;
                // Rows form the outer loop and columns the inner one, so URIs are added row by
                // row.
                while (j < view.gridSize.y) {
                    int i = 0;
                    while (i < view.gridSize.x) {
                        Bitmap subBitmap = null;
                        try {
                            subBitmap = Bitmap.createBitmap(bitmap, i * subWidth, j * subHeight, subWidth, subHeight);
                        } catch (OutOfMemoryError e) {
                            ErrorReporter.getInstance().recordException(e);
                        }
                        // A tile that fails, for example after an OutOfMemoryError, shows a toast
                        // and returns; tiles already saved stay in the cache, the source is not
                        // recycled and the callback is never called.
                        if (subBitmap == null) {
                            Toast.makeText(view.getContext(), "Oops! something went wrong...", 1).show();
                            return;
                        }
                        // The name puts the row digits before the column digits with no separator,
                        // so row 1, column 2 gives 12.jpeg.
                        String fileName = "" + j + i + ".jpeg";
                        Utils.Helper utils = Utils.helper;
                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        arrayList.add(utils.saveBitmapToCache(context, subBitmap, fileName));
                        // Each tile is recycled as soon as its file is written, so only one tile
                        // bitmap is held at a time.
                        subBitmap.recycle();
                        i++;
                    }
                    j++;
                }
                // The source bitmap is recycled before the callback runs, so the callback must not
                // draw from it.
                bitmap.recycle();
                cb.onSaved(arrayList);
                if (view.needsInvalidate) {
                    view.invalidate();
                }
                return;
            }
        }
    }
}

/*
 * Loads a bitmap for a CropImageView from a source URI, then posts it back to the view's handler
 * as a mode-1 CropImageTask. It first records the URI and crop rectangle on the view and, when
 * asked, prepares the source before loading. Failures go to notifyError.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;

import app.prilavio.grid.forinstagram.post.simpleCropView.CropImageView;

import callback.CropCallback;

import reporting.ErrorReporter;

import kotlin.jvm.internal.Intrinsics;

public final class CropLoadTask implements Runnable {
    public final CropImageView view;
    public final Uri uri;
    public final RectF rect;
    public final boolean shouldReload;
    public final CropCallback callback;

    public CropLoadTask(CropImageView view, Uri uri, RectF rect, boolean shouldReload, CropCallback callback) {
        this.view = view;
        this.uri = uri;
        this.rect = rect;
        this.shouldReload = shouldReload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CropImageView v = this.view;
        Uri u = this.uri;
        RectF r = this.rect;
        boolean reload = this.shouldReload;
        CropCallback cb = this.callback;
        Intrinsics.checkParameterIsNotNull(v, "this$0");
        Intrinsics.checkParameterIsNotNull(u, "$sourceUri");
        try {
            // isLoading stays true from here until the finally block, whether loading succeeds or
            // throws.
            v.isLoading.set(true);
            v.sourceUri = u;
            v.cropRect = r;
            // prepareSource runs only when a reload is requested, and always before loadBitmap
            // reads from the view.
            if (reload) {
                v.prepareSource(u);
            }
            Bitmap bitmap = v.loadBitmap();
            v.handler.post(new CropImageTask(v, bitmap, cb, 1));
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
            v.notifyError(cb, e);
        } finally {
            v.isLoading.set(false);
        }
    }
}

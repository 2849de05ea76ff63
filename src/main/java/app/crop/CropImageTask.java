/*
 * Runnable that hands a bitmap and CropCallback back to CropImageView through one of two static
 * methods, chosen by mode.
 */
package app.crop;

import android.graphics.Bitmap;

import app.prilavio.grid.forinstagram.post.simpleCropView.CropImageView;

import callback.CropCallback;

public final class CropImageTask implements Runnable {
    public final CropImageView view;
    public final Bitmap bitmap;
    public final CropCallback callback;
    public final int mode;

    public CropImageTask(CropImageView view, Bitmap bitmap, CropCallback callback, int mode) {
        this.mode = mode;
        this.view = view;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // EventDispatchTask posts mode 0, which goes to deliverBitmap; any other value, such as
        // the 1 that CropLoadTask posts, goes to deliverLoadedBitmap.
        switch (mode) {
            case 0:
                CropImageView.deliverBitmap(view, bitmap, callback);
                break;
            default:
                CropImageView.deliverLoadedBitmap(view, bitmap, callback);
                break;
        }
    }
}

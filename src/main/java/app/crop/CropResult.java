package app.crop;

import android.graphics.Bitmap;
import android.net.Uri;

import app.prilavio.grid.forinstagram.post.simpleCropView.CropImageView;

/**
 * Mutable holder of a crop view, its source uri and the resulting bitmap.
 */
public final class CropResult {
    public CropImageView cropView;
    public Uri sourceUri;
    public Bitmap bitmap;

    public CropResult(CropImageView view, Uri uri, Bitmap bitmap) {
        this.cropView = view;
        this.sourceUri = uri;
        this.bitmap = bitmap;
    }
}

/*
 * Carries a crop view, a URI and a bitmap; cropView and sourceUri start as the same references as
 * view and uri.
 */
package app.crop;

import android.graphics.Bitmap;
import android.net.Uri;

import app.prilavio.grid.forinstagram.post.simpleCropView.CropImageView;

public final class CropResult {
    public CropImageView view;
    public Uri uri;
    public Bitmap bitmap;
    /** The screens' names for view and uri. */
    public CropImageView cropView;
    public Uri sourceUri;

    public CropResult(CropImageView view, Uri uri, Bitmap bitmap) {
        this.view = view;
        this.uri = uri;
        this.bitmap = bitmap;
        this.cropView = view;
        this.sourceUri = uri;
    }
}

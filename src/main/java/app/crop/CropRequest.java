package app.crop;

import android.net.Uri;

import app.prilavio.grid.forinstagram.post.simpleCropView.CropImageView;

/**
 * Mutable pair of a crop view and its source uri.
 */
public final class CropRequest {
    public CropImageView cropView;
    public Uri uri;

    public CropRequest(CropImageView view, Uri uri) {
        this.cropView = view;
        this.uri = uri;
    }
}

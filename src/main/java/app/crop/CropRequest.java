/*
 * Holds a CropImageView and a URI; cropView starts as the same view object as view.
 */
package app.crop;

import android.net.Uri;

import app.prilavio.grid.forinstagram.post.simpleCropView.CropImageView;

public final class CropRequest {
    public CropImageView view;
    public Uri uri;
    /** The crop screen's name for view. */
    public CropImageView cropView;

    /**
     * Both view fields begin as one reference but are public, so they can be reassigned
     * separately.
     */
    public CropRequest(CropImageView view, Uri uri) {
        this.view = view;
        this.uri = uri;
        this.cropView = view;
    }
}

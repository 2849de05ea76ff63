package callback;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Told when the frame of a CropImageView has been cut into the grid's tiles and cached: the tiles'
 * uris, row by row; or why the crop failed.
 */
public interface SaveCallback {
    void onSaved(ArrayList<Uri> uris);

    void onError(Throwable e);
}

/*
 * Shared no-op listener for media scanner completions; onScanCompleted ignores the path and URI it
 * receives.
 */
package app.crop;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanCallback INSTANCE = new MediaScanCallback();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}

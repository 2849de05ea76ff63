package app.prilavio.grid.forinstagram.post.views.activities

import callback.CropCallback

/**
 * Preload callback that does nothing on success or on error.
 */
class NoOpCallback : CropCallback {
    override fun onCropped() {
        // No action taken on success
    }

    override fun onError(e: Throwable?) {
        // Errors are ignored
    }
}

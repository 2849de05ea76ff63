package app.prilavio.grid.forinstagram.post.views.activities

import callback.CropCallback

/**
 * Preload callback that does nothing on success or on error.
 */
class NoOpCallback : CropCallback {
    override fun onPreloadSuccess() {
        // No action taken on success
    }

    override fun onPreloadError(e: Throwable) {
        // Errors are ignored
    }
}

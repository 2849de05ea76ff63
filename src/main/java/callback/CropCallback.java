package callback;

/**
 * Told when CropImageView has shown the image it was given (loaded from a uri or handed over as a
 * bitmap), or why it could not. The crop screen answers onCropped/onError; the preview's callback
 * answers the same two under its own names, onPreloadSuccess/onPreloadError.
 */
public interface CropCallback {
    default void onCropped() {
        onPreloadSuccess();
    }

    default void onError(Throwable e) {
        onPreloadError(e);
    }

    default void onPreloadSuccess() {
    }

    default void onPreloadError(Throwable e) {
    }
}

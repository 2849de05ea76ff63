package callback;

/**
 * Told when CropImageView has shown the image it was given (loaded from a uri or handed over as a
 * bitmap), or why it could not.
 */
public interface CropCallback {
    void onCropped();

    void onError(Throwable e);
}

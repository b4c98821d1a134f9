package faceverify;

/**
 * The outcome of checking a captured photo: the photo to upload, or the reason it was refused.
 */
public interface VerifierCallback {

    void onFailed(int errorCode);

    void onCaptured(String photoPath);
}

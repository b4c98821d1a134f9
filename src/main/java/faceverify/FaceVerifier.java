package faceverify;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.FaceDetector;
import android.os.Handler;
import android.os.Looper;

/**
 * Checks that a captured photo holds a face before it is uploaded. The photo is read and searched
 * off the main thread; the callback is told on the main thread.
 */
public class FaceVerifier {

    /** The photo could not be read. */
    public static final int ERROR_NO_PHOTO = 1;
    /** No face was found in the photo. */
    public static final int ERROR_NO_FACE = 2;

    private final VerifierCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FaceVerifier(VerifierCallback callback) {
        this.callback = callback;
    }

    public void start(final String photoPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int error = check(photoPath);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == 0) {
                            callback.onCaptured(photoPath);
                        } else {
                            callback.onFailed(error);
                        }
                    }
                });
            }
        }, "FaceVerifier").start();
    }

    private static int check(String photoPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The face search works on RGB_565 bitmaps of even width.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap photo = photoPath == null ? null : BitmapFactory.decodeFile(photoPath, options);
        if (photo == null) {
            return ERROR_NO_PHOTO;
        }
        if (photo.getWidth() % 2 != 0) {
            photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth() - 1, photo.getHeight());
        }
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        int found = new FaceDetector(photo.getWidth(), photo.getHeight(), 1).findFaces(photo, faces);
        return found > 0 ? 0 : ERROR_NO_FACE;
    }
}

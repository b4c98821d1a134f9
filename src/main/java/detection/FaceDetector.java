package detection;

import app.util.AppUtils;

import yx.glo.pala.R;

/**
 * The liveness detector: camera frames come in while detecting, and the callback is told of each
 * step the user passes and of the end of the check. The liveness engine that judges the frames is
 * not part of this build, so the first frame looked at ends the check as failed, never passed.
 */
public class FaceDetector {

    /** The action the user has to perform: "blink", "mouth", "shake" or "nod". */
    public static String currentAction;

    private static FaceDetector instance;

    private DetectionCallback callback;
    private volatile boolean detecting = true;

    public interface DetectionCallback {
        void onStepPassed(String msg);

        void onFinished(boolean success, String msg, String filepath);
    }

    private FaceDetector() {
    }

    public static synchronized FaceDetector getInstance() {
        if (instance == null) {
            instance = new FaceDetector();
        }
        return instance;
    }

    public void setCallback(DetectionCallback callback) {
        this.callback = callback;
    }

    public void setDetecting(boolean detecting) {
        this.detecting = detecting;
    }

    /**
     * Looks at one preview frame (NV21) turned by rotation degrees. Frames are skipped while not
     * detecting.
     */
    public void detect(byte[] frame, int rotation) {
        DetectionCallback current = callback;
        if (!detecting || current == null || frame == null) {
            return;
        }
        detecting = false;
        current.onFinished(false, AppUtils.getString(R.string.verify_failed_check), null);
    }

    /**
     * Starts the check over, for a retry.
     */
    public void reset() {
        detecting = true;
    }

    /**
     * Drops the callback and stops detecting; the next getInstance builds a new detector.
     */
    public void release() {
        synchronized (FaceDetector.class) {
            callback = null;
            detecting = false;
            if (instance == this) {
                instance = null;
            }
        }
    }
}

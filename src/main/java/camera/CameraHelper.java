/*
 * Manages one shared legacy camera through static state: it opens the camera, tunes frame rate and
 * sizes, orients the preview, and starts or stops preview frames. openCamera prefers the first
 * front-facing camera and falls back to the default one, then fixes the frame-rate range and picks
 * the sizes nearest 640x480. init computes the display orientation from the screen rotation; if it
 * runs before opening, openCamera applies the saved value. The camera reference and the released
 * flag gate every preview call, and the stored callback survives stop and start, so frames resume
 * to the same receiver.
 */
package camera;

import android.app.Activity;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraHelper {
    /**
     * Front until openCamera records otherwise; findCameraId uses it to pick the camera whose
     * orientation init reads.
     */
    private static int cameraFacing = CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Null when no camera is open; openCamera does nothing while it is set.
     */
    private static Camera camera;
    /**
     * In the API's units of frames per second times 1000.
     */
    private static int fpsValue;
    /**
     * Degrees passed to setDisplayOrientation; 0 until init computes it.
     */
    private static int displayOrientation;
    private static PreviewCallback previewCallback;
    private static boolean released;

    public CameraHelper() {
    }

    /**
     * Sorts the given list in place by width, then returns an exact match if there is one.
     * Otherwise the first size matching one dimension switches the rule: from then on, only sizes
     * sharing the width (with a closer height) or the height (with a closer width) can win. Before
     * such a match, a size replaces the current pick only if it is strictly closer in both
     * dimensions. For 640x480 and sizes 1280x720, 320x240, 800x480, the scan keeps 320x240, then
     * takes 800x480 for its matching height. An empty list throws on get(0).
     */
    public static Size chooseBestSize(List<Size> sizes, int width, int height) {
        sortSizesByWidth(sizes);

        int needHeightIndex = 0;
        // Starts from the narrowest size, which is returned when nothing beats it.
        Size s = sizes.get(0);

        Iterator sizeIterator = sizes.iterator();

        while (true) {
            while (sizeIterator.hasNext()) {
                Size size = (Size) sizeIterator.next();
                if (size.width == width && size.height == height) {
                    return size;
                }

                if (size.width == width) {
                    needHeightIndex = 1;
                    if (Math.abs(s.height - height) > Math.abs(size.height - height)) {
                        s = size;
                    }
                } else if (size.height == height) {
                    needHeightIndex = 1;
                    if (Math.abs(s.width - width) > Math.abs(size.width - width)) {
                        s = size;
                    }
                } else if (needHeightIndex == 0 && Math.abs(s.width - width) > Math.abs(size.width - width) && Math.abs(s.height - height) > Math.abs(size.height - height)) {
                    s = size;
                }
            }

            return s;
        }
    }

    /**
     * A fixed range [x, x] equal to expectedFps (30 fps is 30000) is applied and x is returned.
     * Otherwise the current range is read but not changed, and the result is its value when it is
     * fixed or half its upper bound, so a current range of [15000, 30000] returns 15000.
     */
    public static int setBestFpsRange(Parameters parameters, int expectedFps) {
        List<int[]> fpsRanges = parameters.getSupportedPreviewFpsRange();
        Iterator rangeIterator = fpsRanges.iterator();

        while (rangeIterator.hasNext()) {
            int[] range = (int[]) rangeIterator.next();
            if (range[0] == range[1] && range[0] == expectedFps) {
                parameters.setPreviewFpsRange(range[0], range[1]);
                return range[0];
            }
        }

        int[] range = new int[2];
        parameters.getPreviewFpsRange(range);
        if (range[0] == range[1]) {
            return range[0];
        } else {
            return range[1] / 2;
        }
    }

    /**
     * Does nothing while a camera is open, so fps takes effect only on the first open after a
     * release.
     */
    public static void openCamera(int fps) {
        if (camera == null) {
            CameraInfo cameraInfo = new CameraInfo();
            int numCameras = Camera.getNumberOfCameras();
            int i = 0;

            while (true) {
                if (i >= numCameras) {
                    break;
                }

                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                    camera = Camera.open(i);
                    cameraFacing = cameraInfo.facing;
                    break;
                }

                ++i;
            }

            if (camera == null) {
                // Camera.open() returns null when the device has no back camera, which leads to
                // the exception below.
                camera = Camera.open();
                cameraFacing = CameraInfo.CAMERA_FACING_BACK;
            }

            if (camera == null) {
                throw new RuntimeException("Unable to open camera");
            } else {
                // Cleared before configuration so the preview methods accept the new camera.
                released = false;
                Parameters parameters = camera.getParameters();
                fpsValue = setBestFpsRange(parameters, fps * 1000);
                parameters.setRecordingHint(true);
                // Committed before the size helpers, because each of them reads the parameters
                // afresh and writes them back.
                camera.setParameters(parameters);
                configurePreviewSize(camera, 640, 480);
                configurePictureSize(camera, 640, 480);
                // Applies whatever init computed earlier, or 0 if init has not run.
                camera.setDisplayOrientation(displayOrientation);
            }
        }
    }

    /**
     * Stop and release failures are ignored, so the reference is always cleared and released is
     * set, letting a later openCamera open again; the stored preview callback is kept.
     */
    public static synchronized void releaseCamera() {
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
            } catch (Exception ignored) {
            }

            camera = null;
            released = true;
        }

    }

    public static void configurePictureSize(Camera camera, int width, int height) {
        Parameters params = camera.getParameters();
        Size targetSize = chooseBestSize(params.getSupportedPictureSizes(), width, height);
        params.setPictureSize(targetSize.width, targetSize.height);
        camera.setParameters(params);
    }

    public static void configurePreviewSize(Camera camera, int width, int height) {
        Parameters params = camera.getParameters();
        Size targetSize = chooseBestSize(params.getSupportedPreviewSizes(), width, height);
        params.setPreviewSize(targetSize.width, targetSize.height);
        camera.setParameters(params);
    }

    private static void sortSizesByWidth(List<Size> sizes) {
        Collections.sort(sizes, new Comparator<Size>() {
            @Override
            public int compare(Size size1, Size size2) {
                return size1.width > size2.width ? 1 : (size1.width < size2.width ? -1 : 0);
            }
        });
    }

    /**
     * Throws IllegalStateException when no camera is open or it was released; failures of the
     * display or preview start are printed, not thrown.
     */
    public static void startPreview(SurfaceHolder holder) {
        if (camera != null && !released) {
            try {
                // Clears any old callback first, so a null stored callback leaves none attached.
                camera.setPreviewCallback(null);
                if (previewCallback != null) {
                    camera.setPreviewCallback(previewCallback);
                }

                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        } else {
            throw new IllegalStateException("Camera is not available");
        }
    }

    /**
     * Turns the preview to the activity's screen rotation, the way the front camera mirrors it.
     */
    public static void init(Activity activity) {
        CameraInfo info = new CameraInfo();
        Camera.getCameraInfo(findCameraId(), info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras are mirrored, so the sum is subtracted from 360: sensor 270 with
            // rotation 0 gives (360 - 270) % 360 = 90, and with rotation 90 gives (360 - 0) % 360
            // = 0.
            displayOrientation = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            // Adding 360 keeps the result non-negative: sensor 90 with rotation 270 gives (90 -
            // 270 + 360) % 360 = 180.
            displayOrientation = (info.orientation - degrees + 360) % 360;
        }
        // An open camera takes the new value at once; otherwise openCamera applies it later.
        if (camera != null) {
            camera.setDisplayOrientation(displayOrientation);
        }
    }

    /**
     * Returns the first id facing the cameraFacing side, or 0 when none does.
     */
    private static int findCameraId() {
        CameraInfo cameraInfo = new CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == cameraFacing) {
                return i;
            }
        }
        return 0;
    }

    public static int getDisplayRotation() {
        return displayOrientation;
    }

    /**
     * Kept for the next preview start, and attached at once when a camera is open.
     */
    public static void setPreviewCallback(PreviewCallback callback) {
        previewCallback = callback;
        if (camera != null && !released) {
            camera.setPreviewCallback(callback);
        }
    }

    public static void stopPreview() {
        if (camera != null && !released) {
            try {
                // Detached before stopping; the stored callback stays for the next start, and
                // errors are printed, not thrown.
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the preview again on the display it was given last; does nothing without an open
     * camera.
     */
    public static void startPreview() {
        if (camera != null && !released) {
            try {
                // Reattaches the stored callback; when that is null, this clears any callback.
                camera.setPreviewCallback(previewCallback);
                camera.startPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}

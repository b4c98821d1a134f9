package start;

import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.VideoView;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part of a phone, which Robolectric leaves out unless told: set up before each test and
 * each start of the app (registered as a Robolectric plugin in META-INF/services).
 * - A device id (Settings.Secure.ANDROID_ID), which Robolectric leaves empty.
 * - Bound services: the system creates a service that the app binds and hands over the binder of
 *   its onBind (Robolectric's real bound services), where Robolectric would hand a null binder.
 * - Cameras: a back and a front camera, for the old camera API and for camera2.
 * - Media: the media player opens any data source as a video of MEDIA_MILLIS, prepared at once.
 * - Surfaces: a SurfaceView attached to a window gets its surface, as the window system gives it
 *   (Surfaces, named as a shadow in robolectric.properties); so does a VideoView (Videos), which then
 *   plays its video through the media player.
 * - File descriptors: a raw resource's descriptor closes through java.io (Descriptors), where the
 *   platform's close reaches into java.io's private field, which a JVM without
 *   `--add-opens java.base/java.io` refuses.
 */
public final class PhoneHost implements TestEnvironmentLifecyclePlugin {

    static final int MEDIA_MILLIS = 10_000;

    @Override
    public void onSetupApplicationState() {
        System.setProperty("robolectric.bindRealServices", "true");
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID,
                String.format("%016x", new java.security.SecureRandom().nextLong()));

        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(MEDIA_MILLIS, 0));

        ShadowCamera.clearCameraInfo();
        ShadowCameraManager.reset();
        int[] facings = {Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT};
        int[] lensFacings = {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT};
        for (int id = 0; id < facings.length; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facings[id];
            info.orientation = facings[id] == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);

            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
            shadow.set(CameraCharacteristics.LENS_FACING, lensFacings[id]);
            shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, info.orientation);
            new ShadowCameraManager().addCamera(String.valueOf(id), characteristics);
        }
    }

    /** Creates a SurfaceView's surface once it is attached, then tells its size, as a phone does. */
    @Implements(SurfaceView.class)
    public static class Surfaces extends ShadowSurfaceView {
        @RealObject
        private SurfaceView view;

        @Override
        @Implementation
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            new Handler(Looper.getMainLooper()).post(() -> {
                FakeSurfaceHolder holder = getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : new java.util.ArrayList<>(holder.getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
                holder.emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            });
        }
    }

    /** A VideoView is a SurfaceView that gets its surface the same way; the rest of it runs as on a phone. */
    @Implements(VideoView.class)
    public static class Videos extends Surfaces {
    }

    /** Closes a descriptor as its owner would: java.io closes it with the streams that share it. */
    @Implements(className = "libcore.io.IoBridge", isInAndroidSdk = false)
    public static class Descriptors {
        @Implementation
        protected static void closeAndSignalBlockedThreads(FileDescriptor fd) throws IOException {
            if (fd != null && fd.valid()) {
                new FileInputStream(fd).close();
            }
        }
    }
}

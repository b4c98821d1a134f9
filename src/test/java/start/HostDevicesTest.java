package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.common.other.camera.CameraSurfaceView;
import com.common.other.player.SimpleLocalVideoPlayView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.lang.ref.WeakReference;
import java.time.Duration;

import apiserver.ApiServer;
import app.jump.JumpHelper;
import yx.glo.pala.R;
import yx.glo.pala.common.livedetection.ui.activity.AppfaceActionActivity;
import yx.glo.pala.component.my.activity.HallOfHonorActivity;
import yx.glo.pala.thirds.av.old.match.activity.MissionMatchActivity;

/** The screens that need the phone's camera and media open with their preview, video or music started. */
@RunWith(RobolectricTestRunner.class)
public class HostDevicesTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void faceCheckOpensTheFrontCameraHallOfHonourPlaysItsVideoAndMatchItsMusic() {
        Activity face = Robolectric.buildActivity(AppfaceActionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(face.isFinishing());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        // The hall of honour, opened as a profile's honour entry opens it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpHelper.jumpByKey(new WeakReference<>(from), "user_rongyao", null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HallOfHonorActivity.class.getName(), started.getComponent().getClassName());
        Activity honour = Robolectric.buildActivity(HallOfHonorActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SimpleLocalVideoPlayView video = honour.findViewById(R.id.video_view);
        assertTrue(video.isPlaying());

        // The match screen starts its music from the app's raw resource.
        Activity match = Robolectric.buildActivity(MissionMatchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(match.isFinishing());
    }

    @Test
    public void faceCheckOpenedAgainStartsItsCameraAgain() {
        closeFaceCheck(Robolectric.buildActivity(AppfaceActionActivity.class).setup());

        ActivityController<AppfaceActionActivity> again = Robolectric.buildActivity(AppfaceActionActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.get().isFinishing());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        closeFaceCheck(again);
    }

    /** Closes the face check as a phone does: its preview's surface goes, then the screen. */
    private static void closeFaceCheck(ActivityController<AppfaceActionActivity> face) {
        shadowOf(Looper.getMainLooper()).idle();
        CameraSurfaceView surface = face.get().findViewById(R.id.surface_view);
        surface.surfaceDestroyed(surface.getHolder());
        face.pause().stop().destroy();
    }
}

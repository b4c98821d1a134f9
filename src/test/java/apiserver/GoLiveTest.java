package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import agora.AgoraConfig;
import io.agora.rtc2.Constants;
import app.jump.JumpHelper;
import app.listener.DialogListener;
import com.common.other.view.LiveSeatLayout;
import rtc.RtcEventListener;
import yx.glo.pala.R;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.ui.live.LiveOnActivity;
import yx.glo.pala.component.vlive.ui.live.LivePrepareActivity;
import yx.glo.pala.component.vlive.ui.live.view.ConfirmDialog;
import yx.glo.pala.component.vlive.ui.live.view.LiveAction;
import yx.glo.pala.component.vlive.ui.live.view.LiveAudioPrepareView;
import yx.glo.pala.component.vlive.ui.live.view.LivePrepareView;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.LiveTypeConfigResponse;
import yx.glo.pala.data.bean.http.pay.SignConf;
import yx.glo.pala.data.bean.http.pay.SignConfSet;
import yx.glo.pala.thirds.rtc.RtcType;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatState;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager;
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager;

/**
 * Bob goes live: the prepare screen shows the kinds of live the server opens to him (a voice
 * room), he names his room and starts it; the room screen starts the live on the server, which
 * then lists the room under Bob's id with its name, and Bob's device joins the room's channel.
 */
@RunWith(RobolectricTestRunner.class)
public class GoLiveTest {

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    private static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void aHostStartsAVoiceRoomThatTheServerLists() {
        Store store = ApiServer.start().store();
        Store.Account bob = store.create();
        bob.nickname = "Bob";
        store.openSession(bob);
        UserLoginInfo me = UserLoginInfo.getInstance();
        me.setUid(bob.uid);
        me.setToken(bob.token());
        me.setLogin(true);
        AgoraConfig.INSTANCE.updateFromSignConf(new SignConfSet(new SignConf("app-id-of-this-run", "", null), null));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> joins = new ArrayList<>();
        RtcEventListener rtcEvents = new RtcEventListener() {
            @Override
            public void onRtcJoinChannelSuccess(String channel, int uid, int elapsed) {
                joins.add(channel + "/" + uid);
            }
        };
        RtcCallManager.getInstance().addCallback(RtcType.Agora, rtcEvents);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpHelper.startLivePrepare(new WeakReference<Context>(from));
        LivePrepareActivity prepare = Robolectric.buildActivity(LivePrepareActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        runUntil(() -> prepare.findViewById(R.id.liveAudioPrePare_nameEdit) != null
                && ((EditText) prepare.findViewById(R.id.liveAudioPrePare_nameEdit)).length() > 0);
        EditText name = prepare.findViewById(R.id.liveAudioPrePare_nameEdit);
        assertEquals("Bob", name.getText().toString());
        name.setText("Bob's party");
        MeTabScreens.tap(prepare.findViewById(R.id.tolive_btn));

        Intent[] live = {null};
        runUntil(() -> (live[0] = shadowOf(prepare).getNextStartedActivity()) != null);
        assertNotNull(live[0]);
        LiveOnActivity screen = Robolectric.buildActivity(LiveOnActivity.class, live[0]).setup().get();
        try {
            runUntil(() -> !joins.isEmpty());
            Store.LiveRoom room = store.liveRoom(bob.uid);
            assertNotNull(room);
            assertEquals("Bob's party", room.name);
            assertEquals(2, room.liveType);
            assertEquals("[" + room.channel() + "/" + bob.uid + "]", joins.toString());
            assertEquals("" + bob.uid, LiveRoomManager.getInstance().getRoomId());
        } finally {
            RtcCallManager.getInstance().removeCallback(rtcEvents);
            screen.finishActivity();
        }
    }

    /**
     * The prepare screen's seat picker gets the seat counts of the live's config: it shows them
     * and takes the selected one.
     */
    @Test
    public void theSeatPickerShowsTheOfferedSeatCounts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveSeatLayout seats = new LiveSeatLayout(activity);
        LiveTypeConfigResponse.SeatTag four = new LiveTypeConfigResponse.SeatTag();
        four.setValue(4);
        LiveTypeConfigResponse.SeatTag nine = new LiveTypeConfigResponse.SeatTag();
        nine.setValue(9);
        nine.setSelected(1);
        seats.setMc_num_arr(Arrays.asList(four, nine));

        assertEquals(View.VISIBLE, seats.getVisibility());
        assertEquals(View.VISIBLE, seats.findViewById(R.id.layout_four).getVisibility());
        assertEquals(View.GONE, seats.findViewById(R.id.layout_six).getVisibility());
        assertEquals(LiveSeatLayout.LiveSeatType.SEAT_NINE, seats.getSeatType());
    }

    /** The prepare screen's level dialog: its labeled button confirms, its close image cancels. */
    @Test
    public void theLevelDialogsButtonConfirmsAndItsCloseImageCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        DialogListener listener = new DialogListener() {
            @Override
            public void onConfirm(String content) {
                answers.add("confirm");
            }

            @Override
            public void onCancel(String from) {
                answers.add("cancel");
            }
        };
        ConfirmDialog level = new ConfirmDialog(activity, "Tips", "Reach level 5 first", "Level up", listener);
        level.show();
        level.findViewById(R.id.dialog_auth_face_check_bt).performClick();
        ConfirmDialog closed = new ConfirmDialog(activity, "Tips", "Reach level 5 first", "Level up", listener);
        closed.show();
        closed.findViewById(R.id.dialog_auth_face_check_cancel).performClick();
        assertEquals(Arrays.asList("confirm", "cancel"), answers);
    }

    /** The prepare screen's camera button flips the camera and its beauty button opens beauty. */
    @Test
    public void theCameraButtonFlipsAndTheBeautyButtonOpensBeauty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LivePrepareView view = new LivePrepareView(activity);
        List<String> actions = new ArrayList<>();
        view.setILiveAction((LiveAction) Proxy.newProxyInstance(LiveAction.class.getClassLoader(),
                new Class<?>[]{LiveAction.class}, (proxy, method, args) -> {
                    actions.add(method.getName());
                    return null;
                }));
        actions.clear();
        view.findViewById(R.id.tolive_camera).performClick();
        view.findViewById(R.id.tolive_beauty_btn).performClick();
        assertEquals(Arrays.asList("onFlipClick", "onBeautyClick"), actions);
    }

    /**
     * Bob, in a call, can't go live: the prepare screen (with a video kind, so its camera
     * previews) closes without the room, and its camera stops.
     */
    @Test
    public void aHostInACallLeavesThePrepareScreenWithItsCameraStopped() {
        Store store = ApiServer.start().store();
        store.liveTypes.put(1, "Video");
        ChatScreens.signIn(ChatScreens.user(store, "Bob", 2));
        LiveRoomScreens.INSTANCE.allowDevices();
        List<Integer> camera = new ArrayList<>();
        RtcEventListener rtcEvents = new RtcEventListener() {
            @Override
            public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
                camera.add(state);
            }
        };
        RtcCallManager.getInstance().addCallback(RtcType.Agora, rtcEvents);
        // The device's camera is on, as after a video live.
        AgoraManager.getInstance().setLocalVideoEnabledAsync(true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpHelper.startLivePrepare(new WeakReference<Context>(from));
        LivePrepareActivity prepare = Robolectric.buildActivity(LivePrepareActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        runUntil(() -> camera.contains(1) && prepare.findViewById(R.id.liveAudioPrePare_nameEdit) != null
                && ((EditText) prepare.findViewById(R.id.liveAudioPrePare_nameEdit)).length() > 0);
        View audio = prepare.findViewById(R.id.liveAudioPrePare_nameEdit);
        while (!(audio instanceof LiveAudioPrepareView)) {
            audio = (View) audio.getParent();
        }
        AgoraAVChatManager.getInstance().setCallState(AgoraAVChatState.INCOMING_VIDEO_CALLING);
        try {
            MeTabScreens.tap(audio.findViewById(R.id.tolive_btn));
            runUntil(() -> prepare.isFinishing() && camera.get(camera.size() - 1) == 0);
            assertTrue(prepare.isFinishing());
            assertEquals(Integer.valueOf(0), camera.get(camera.size() - 1));
        } finally {
            AgoraAVChatManager.getInstance().setCallState(AgoraAVChatState.INVALID);
            RtcCallManager.getInstance().removeCallback(rtcEvents);
        }
    }
}

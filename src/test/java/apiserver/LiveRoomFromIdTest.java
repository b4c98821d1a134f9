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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import agora.AgoraConfig;
import app.jump.JumpHelper;
import rtc.RtcEventListener;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.ui.live.LiveOnActivity;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.pay.SignConf;
import yx.glo.pala.data.bean.http.pay.SignConfSet;
import yx.glo.pala.thirds.rtc.RtcType;
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager;

/**
 * Bob is live in his voice room. Ann opens it from only its id, as a notice or a jump key does:
 * the room screen asks the server for the room, gets its name and RTC settings, joins the room's
 * channel, and the server counts Ann among the room's viewers.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomFromIdTest {

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void aRoomOpenedFromItsIdComesFromTheServerAndIsJoined() throws Exception {
        Store store = ApiServer.start().store();
        Store.Account bob = store.create();
        bob.nickname = "Bob";
        store.openSession(bob);
        Store.LiveRoom room = store.goLive(bob, "Bob's party", 2);
        Store.Account ann = store.create();
        ann.nickname = "Ann";
        store.openSession(ann);
        UserLoginInfo me = UserLoginInfo.getInstance();
        me.setUid(ann.uid);
        me.setToken(ann.token());
        me.setLogin(true);
        AgoraConfig.INSTANCE.updateFromSignConf(new SignConfSet(new SignConf("app-id-of-this-run", "", null), null));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        List<String> joins = new ArrayList<>();
        RtcEventListener rtcEvents = new RtcEventListener() {
            @Override
            public void onRtcJoinChannelSuccess(String channel, int uid, int elapsed) {
                joins.add(channel + "/" + uid);
            }
        };
        RtcCallManager.getInstance().addCallback(RtcType.Agora, rtcEvents);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpHelper.jumpByKey(new WeakReference<Context>(from), "live", "" + bob.uid);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        LiveOnActivity screen = Robolectric.buildActivity(LiveOnActivity.class, intent).setup().get();
        try {
            MeTabScreens.INSTANCE.runUntil(() -> !joins.isEmpty());
            assertEquals("[" + room.channel() + "/" + ann.uid + "]", joins.toString());
            assertEquals("" + bob.uid, LiveRoomManager.getInstance().getRoomId());
            assertEquals("Bob's party", LiveRoomManager.getInstance().getRoomName());
            assertTrue(room.viewers.contains(ann.uid));
        } finally {
            RtcCallManager.getInstance().removeCallback(rtcEvents);
            screen.finishActivity();
        }
    }
}

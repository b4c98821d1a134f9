package yx.glo.pala.component.vlive.ui.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import agora.AgoraConfig;
import app.storage.SettingKeys;
import rtc.RtcEventListener;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.data.bean.HallMasterData;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.chatroom.RtcConfig;
import yx.glo.pala.data.bean.http.pay.SignConf;
import yx.glo.pala.data.bean.http.pay.SignConfSet;
import yx.glo.pala.thirds.rtc.RtcType;
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager;

/**
 * A viewer opens a listed voice room as the room list does (the room's master data with its RTC
 * settings in the live room screen's bundle): the screen sets the room up and joins its channel
 * as a party call, and the engine's join reaches the listeners registered with the call manager,
 * for the room's channel and the viewer's uid.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJoinTest {

    @Test
    public void viewerOpensAListedRoomAndJoinsItsChannel() throws Exception {
        // Signed in: the user's uid, and the RTC App ID that the signed-in config carries.
        int uidBefore = UserLoginInfo.getInstance().getUid();
        UserLoginInfo.getInstance().setUid(1207);
        AgoraConfig.INSTANCE.updateFromSignConf(new SignConfSet(new SignConf("app-id-of-this-run", "", null), null));
        RtcConfig rtc = new RtcConfig();
        rtc.setChannel_name("party_88");
        rtc.setToken("token-88");
        HallMasterData room = new HallMasterData();
        room.setRoomid("88");
        room.setNickname("Ann");
        room.setLive_type(2);
        room.setRtc_type("agora");
        room.setRtc_client(rtc);

        List<String> joins = new ArrayList<>();
        RtcEventListener rtcEvents = new RtcEventListener() {
            @Override
            public void onRtcJoinChannelSuccess(String channel, int uid, int elapsed) {
                joins.add(channel + "/" + uid);
            }
        };
        RtcCallManager.getInstance().addCallback(RtcType.Agora, rtcEvents);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(app, LiveOnActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(SettingKeys.EXTRA_DATA, room);
        intent.putExtra(SettingKeys.EXTRA_BUNDLE, bundle);
        intent.putExtra("fromWindow", false);
        intent.putExtra("room_live_type", room.getLive_type());
        LiveOnActivity screen = Robolectric.buildActivity(LiveOnActivity.class, intent).setup().get();
        try {
            for (int i = 0; i < 100 && joins.isEmpty(); i++) {
                // The join runs on the call manager's worker; the engine answers on the main looper.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertEquals("88", LiveRoomManager.getInstance().getRoomId());
            assertEquals("[party_88/1207]", joins.toString());
        } finally {
            RtcCallManager.getInstance().removeCallback(rtcEvents);
            screen.finishActivity();
            UserLoginInfo.getInstance().setUid(uidBefore);
        }
    }
}

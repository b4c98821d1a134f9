package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import agora.AgoraConfig;
import app.pala.component.newpay.AppPayDialogActivity;
import chat.ChatFacade;
import io.agora.rtc2.internal.RtcEngineImpl;
import loading.LoadingDialog;
import pala.component.msg.session.SessionUtils;
import yx.glo.pala.R;
import yx.glo.pala.component.avchat.AgoraAVChatActivity;
import yx.glo.pala.component.msg.session.extension.AVChatCustomAttachment;
import yx.glo.pala.component.msg.session.extension.SystemTipsAttachment;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.pay.SignConf;
import yx.glo.pala.data.bean.http.pay.SignConfSet;
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity;
import yx.glo.pala.thirds.nim.business.session.fragment.MessageFragment;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager;

/**
 * Ann calls Bob with the video button of their chat. The server rings Bob (the IM system tip
 * with the call's rt_id); Bob's device, played here through the server and the RTC stand-in,
 * accepts or refuses. An accepted call is charged a minute's price from Ann's coins and, hung up
 * from the call screen, leaves its record in both chats; a refused one closes Ann's call screen
 * with the record in her chat; with too few coins the server refuses the call and the app opens
 * its pay screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    private ApiServer server;
    private Store store;
    private Store.Account ann;
    private Store.Account bob;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = ApiServer.start();
        store = server.store();
        ann = store.create();
        ann.nickname = "Ann";
        ann.sex = 1;
        store.openSession(ann);
        bob = store.create();
        bob.nickname = "Bob";
        bob.sex = 2;
        store.openSession(bob);
        UserLoginInfo me = UserLoginInfo.getInstance();
        me.setUid(ann.uid);
        me.setToken(ann.token());
        me.setSex(ann.sex);
        me.setLogin(true);
        ChatFacade.setCurrentAccount("" + ann.uid);
        NIMClient.getService(AuthService.class).login(new LoginInfo("" + ann.uid, ann.imToken()));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The RTC App ID that the signed-in config carries.
        AgoraConfig.INSTANCE.updateFromSignConf(new SignConfSet(new SignConf("app-id-of-this-run", "", null), null));
    }

    @After
    public void tearDown() {
        AgoraAVChatManager.getInstance().reset();
        ApiServer.stop();
    }

    private static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the app to start a screen of `cls` and launches it as the system would. */
    private <T extends Activity> T next(Class<T> cls) {
        Intent[] found = {null};
        runUntil(() -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        assertNotNull("started: " + cls.getSimpleName(), found[0]);
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    /** Ann opens the chat with Bob and taps its video call button; the chat screen. */
    private P2PMessageActivity callBobFromTheChat() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SessionUtils.startChat(from, "" + bob.uid, null, "Bob");
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        MessageFragment fragment = (MessageFragment) chat.getSupportFragmentManager()
                .findFragmentById(R.id.message_fragment_container);
        runUntil(() -> fragment.getEnergyData() != null);
        // The app sends a call to the same user at most once in 3 s (the tests call the same uid).
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        MeTabScreens.tap(chat.findViewById(R.id.im_bottom_video_btn));
        return chat;
    }

    /** Bob's device: the ring it got from the server, and its requests as Bob. */
    private String ringOnBobsPhone() {
        List<IMMessage> tips = ImStore.get().messagesOf("" + bob.uid, CallRoutes.SYSTEM);
        SystemTipsAttachment ring = (SystemTipsAttachment) tips.get(tips.size() - 1).getAttachment();
        assertEquals(234, ring.getTipsType());
        return ring.getRt_id();
    }

    private int asBob(String path, String rtId) throws Exception {
        URL url = new URL(server.url() + path + "?" + Wire.key("tokenKey", "token") + "=" + bob.token() + "&rt_id=" + rtId);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
        return c.getResponseCode();
    }

    /** The call record last in a chat, as the chat list reads it. */
    private static AVChatCustomAttachment lastRecord(List<IMMessage> chat) {
        assertTrue(chat.size() > 0);
        return (AVChatCustomAttachment) chat.get(chat.size() - 1).getAttachment();
    }

    private static boolean hasRecord(List<IMMessage> chat) {
        return !chat.isEmpty() && chat.get(chat.size() - 1).getAttachment() instanceof AVChatCustomAttachment;
    }

    private List<IMMessage> annsChatWithBob() {
        return NIMClient.getService(MsgService.class).queryMessageListExBlock(
                MessageBuilder.createEmptyMessage("" + bob.uid, SessionTypeEnum.P2P, 0L), QueryDirectionEnum.QUERY_OLD, 20, true);
    }

    @Test
    public void acceptedCallIsChargedAndHungUpOnBothSides() throws Exception {
        ann.coins = 100;
        callBobFromTheChat();
        AgoraAVChatActivity screen = next(AgoraAVChatActivity.class);
        Store.AvCall call = store.calls().get(0);
        assertEquals(call.rtId, ringOnBobsPhone());

        // Bob accepts and his device joins the call's channel, once Ann's is in it.
        assertEquals(200, asBob(Wire.path("agoraReceiveCheckPath"), call.rtId));
        assertEquals(200, asBob(Wire.path("receiveAVChatPath"), call.rtId));
        runUntil(() -> call.channel().equals(RtcEngineImpl.joinedChannel()));
        assertEquals(call.channel(), RtcEngineImpl.joinedChannel());
        RtcEngineImpl.remoteUserJoined(call.channel(), bob.uid);
        // The server takes the coins, then counts them on the call.
        runUntil(() -> ann.coins == 40 && call.charged == 60);
        assertTrue(AgoraAVChatManager.getInstance().isVideoConnected());
        assertEquals(60, call.charged);

        // Ann hangs up with the call screen's close button.
        MeTabScreens.tap(screen.findViewById(R.id.iv_chat_close));
        // The server ends the call, then files its record in both chats.
        runUntil(() -> "ended".equals(call.state) && screen.isFinishing() && hasRecord(annsChatWithBob())
                && hasRecord(ImStore.get().messagesOf("" + bob.uid, "" + ann.uid)));
        assertTrue(screen.isFinishing());
        assertTrue(lastRecord(annsChatWithBob()).getMsg().startsWith("Call time"));
        assertEquals(call.rtId, lastRecord(ImStore.get().messagesOf("" + bob.uid, "" + ann.uid)).getRt_id());
    }

    @Test
    public void refusedCallClosesTheCallScreen() throws Exception {
        ann.coins = 100;
        callBobFromTheChat();
        AgoraAVChatActivity screen = next(AgoraAVChatActivity.class);
        Store.AvCall call = store.calls().get(0);

        assertEquals(200, asBob(Wire.path("refuseFastImPath"), ringOnBobsPhone()));
        runUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("refused", call.state);
        assertEquals("Call refused", lastRecord(annsChatWithBob()).getMsg());
        assertEquals(100, ann.coins);
    }

    @Test
    public void tooFewCoinsOpensThePayScreen() {
        ann.coins = 10;
        int rings = ImStore.get().messagesOf("" + bob.uid, CallRoutes.SYSTEM).size();
        callBobFromTheChat();
        next(AppPayDialogActivity.class);
        assertTrue(store.calls().isEmpty());
        assertEquals(rings, ImStore.get().messagesOf("" + bob.uid, CallRoutes.SYSTEM).size());
    }

    /**
     * With Ann's call to Bob on (its screen left for the chat), the chat's video button is
     * refused and leaves no loading dialog on the chat.
     */
    @Test
    public void videoButtonDuringACallLeavesNoLoadingDialog() {
        ann.coins = 100;
        P2PMessageActivity chat = callBobFromTheChat();
        next(AgoraAVChatActivity.class);
        assertTrue(AgoraAVChatManager.getInstance().isCallActive());

        MeTabScreens.tap(chat.findViewById(R.id.im_bottom_video_btn));
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("a loading dialog stays on the chat", d instanceof LoadingDialog && d.isShowing());
        }
        assertEquals(1, store.calls().size());
    }
}

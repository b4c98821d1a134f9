package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.call.MessageSender;
import app.textfilter.MaskedTextCodec;
import chat.ChatFacade;
import pala.component.msg.session.SessionUtils;
import yx.glo.pala.R;
import yx.glo.pala.component.msg.AppRecentManager;
import yx.glo.pala.component.msg.RecentListCallback;
import yx.glo.pala.component.msg.session.extension.DynamicCommentAttachment;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.dynamic.Dynamic;
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity;
import yx.glo.pala.thirds.nim.business.session.fragment.MessageFragment;

/**
 * A signed-in user opens the chat with another user through the app's start call, types a text
 * and taps send, then sends a moment-comment card through the same screen's sender; the IM
 * service's recent contacts, as the app's recent manager keeps them, hold the other user with
 * the card as the last message, and the history query the message list makes returns both.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSendRecentHistoryTest {

    private ApiServer server;
    private String bobId;

    @Before
    public void setUp() {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    private static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static List<IMMessage> history(String account) {
        return NIMClient.getService(MsgService.class).queryMessageListExBlock(
                MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, 0L), QueryDirectionEnum.QUERY_OLD, 20, true);
    }

    /** Bob's entry in the last list shown, or null. */
    private RecentContact bobIn(List<List<? extends RecentContact>> shown) {
        if (shown.isEmpty() || shown.get(shown.size() - 1) == null) {
            return null;
        }
        for (RecentContact r : shown.get(shown.size() - 1)) {
            if (r.getContactId().equals(bobId)) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void textAndCardSentFromTheChatScreenShowInRecentAndHistory() {
        Store store = server.store();
        Store.Account ann = store.create();
        ann.nickname = "Ann";
        ann.sex = 1;
        store.openSession(ann);
        Store.Account bob = store.create();
        bob.nickname = "Bob";
        bob.sex = 2;
        store.openSession(bob);
        bobId = "" + bob.uid;

        // Ann is signed in on this device, to the app's server and to the IM service.
        UserLoginInfo me = UserLoginInfo.getInstance();
        me.setUid(ann.uid);
        me.setToken(ann.token());
        me.setSex(ann.sex);
        me.setLogin(true);
        ChatFacade.setCurrentAccount("" + ann.uid);
        int[] imCode = {0};
        NIMClient.getService(AuthService.class).login(new LoginInfo("" + ann.uid, ann.imToken()))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        imCode[0] = 200;
                    }

                    @Override
                    public void onFailed(int code) {
                        imCode[0] = code;
                    }

                    @Override
                    public void onException(Throwable exception) {
                        imCode[0] = -1;
                    }
                });
        runUntil(() -> imCode[0] != 0);
        assertEquals(200, imCode[0]);
        // The message tab's list of other users' sessions, as the recent manager hands it out.
        AppRecentManager recents = AppRecentManager.Companion.getInstance();
        recents.refreshRecent();
        List<List<? extends RecentContact>> shown = new ArrayList<>();
        RecentListCallback listener = list -> shown.add(list);
        recents.registerStatusListener(listener, true);

        // The chat screen opens through the app's start call, made from a screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SessionUtils.startChat(from, bobId, null, "Bob");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), intent.getComponent().getClassName());
        P2PMessageActivity activity = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
        MessageFragment fragment = (MessageFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.message_fragment_container);
        runUntil(() -> fragment.getEnergyData() != null);
        assertNotNull(fragment.getEnergyData());

        // A text typed into the input panel and sent with its button.
        EditText edit = activity.findViewById(R.id.input_edit_text);
        edit.setText("Hello Bob");
        activity.findViewById(R.id.input_btn_send).performClick();
        runUntil(() -> history(bobId).size() == 1 && history(bobId).get(0).getStatus() == MsgStatusEnum.success);

        // A card about one of Bob's moments, sent through the same screen's sender.
        Dynamic moment = new Dynamic();
        moment.setDynamic_id("7");
        moment.setUid(bobId);
        moment.setUname("Bob");
        moment.setContent("At the sea");
        IMMessage card = MessageSender.createDynamicCommentMessage(bobId, SessionTypeEnum.P2P, "Nice view", moment);
        assertTrue(fragment.sendMessage(card, null));
        runUntil(() -> history(bobId).size() == 2 && history(bobId).get(1).getStatus() == MsgStatusEnum.success);

        List<IMMessage> sent = history(bobId);
        assertEquals(2, sent.size());
        assertEquals(MsgTypeEnum.text, sent.get(0).getMsgType());
        assertEquals("Hello Bob", MaskedTextCodec.decodeMarked(sent.get(0).getContent()));
        assertEquals(MsgTypeEnum.custom, sent.get(1).getMsgType());
        DynamicCommentAttachment attachment = (DynamicCommentAttachment) sent.get(1).getAttachment();
        assertEquals("Nice view", attachment.getBQMMContent().getContent());
        assertEquals("7", attachment.getDynamic().getDynamic_id());

        // The recent contacts the app shows hold Bob, with the card as the last message.
        runUntil(() -> bobIn(shown) != null && card.getUuid().equals(bobIn(shown).getRecentMessageId()));
        recents.registerStatusListener(listener, false);
        assertTrue(recents.isRecentContact(bobId));
        RecentContact recent = bobIn(shown);
        assertNotNull(recent);
        assertEquals(card.getUuid(), recent.getRecentMessageId());
        assertEquals(MsgTypeEnum.custom, recent.getMsgType());
        assertEquals(0, recent.getUnreadCount());
    }
}

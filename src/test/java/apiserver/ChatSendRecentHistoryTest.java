package apiserver;

import static apiserver.ChatScreens.drawnRows;
import static apiserver.ChatScreens.history;
import static apiserver.ChatScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.call.MessageSender;
import app.pala.component.newpay.AppPayDialogActivity;
import app.textfilter.MaskedTextCodec;
import yx.glo.pala.R;
import yx.glo.pala.component.msg.AppRecentManager;
import yx.glo.pala.component.msg.RecentListCallback;
import yx.glo.pala.component.msg.session.extension.DynamicCommentAttachment;
import yx.glo.pala.data.bean.dynamic.Dynamic;
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity;
import yx.glo.pala.thirds.nim.business.session.fragment.MessageFragment;

/**
 * A signed-in user opens the chat with another user through the app's start call, types a text
 * and taps send: the input empties and the text shows in its bubble on her side. She then sends a
 * moment-comment card through the same screen's sender; the IM service's recent contacts, as the
 * app's recent manager keeps them, hold the other user with the card as the last message, and the
 * history query the message list makes returns both. The other user's chat shows both received,
 * and his answer sent after them; her chat, opened again, shows her text sent and his received.
 * Once he asks a price for a text that she cannot pay, her next text is refused and stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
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
        Store.Account ann = ChatScreens.user(server.store(), "Ann", 1);
        Store.Account bob = ChatScreens.user(server.store(), "Bob", 2);
        bobId = "" + bob.uid;
        ChatScreens.signIn(ann);
        // The message tab's list of other users' sessions, as the recent manager hands it out.
        AppRecentManager recents = AppRecentManager.Companion.getInstance();
        recents.refreshRecent();
        List<List<? extends RecentContact>> shown = new ArrayList<>();
        RecentListCallback listener = list -> shown.add(list);
        recents.registerStatusListener(listener, true);

        P2PMessageActivity activity = ChatScreens.openChat(bob);
        MessageFragment fragment = (MessageFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.message_fragment_container);
        runUntil(() -> fragment.getEnergyData() != null);
        assertNotNull(fragment.getEnergyData());

        // A text typed into the input panel and sent with its button.
        EditText edit = activity.findViewById(R.id.input_edit_text);
        edit.requestFocus();
        edit.setText("Hello Bob");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.input_btn_send).getVisibility());
        MeTabScreens.tap(activity.findViewById(R.id.input_btn_send));
        runUntil(() -> history(bob).size() == 1 && history(bob).get(0).getStatus() == MsgStatusEnum.success
                && texts(activity).size() == 1);
        // The sent text has left the input, and the send button with it; it shows in its bubble on Ann's side.
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.input_btn_send).getVisibility());
        assertEquals(List.of(">Hello Bob"), texts(activity));

        // A card about one of Bob's moments, sent through the same screen's sender.
        Dynamic moment = new Dynamic();
        moment.setDynamic_id("7");
        moment.setUid(bobId);
        moment.setUname("Bob");
        moment.setContent("At the sea");
        IMMessage card = MessageSender.createDynamicCommentMessage(bobId, SessionTypeEnum.P2P, "Nice view", moment);
        assertTrue(fragment.sendMessage(card, null));
        runUntil(() -> history(bob).size() == 2 && history(bob).get(1).getStatus() == MsgStatusEnum.success);

        List<IMMessage> sent = history(bob);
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

        // Bob's chat with Ann shows her text and card received; his answer shows sent, after them.
        ChatScreens.signIn(bob);
        P2PMessageActivity bobChat = ChatScreens.openChat(ann);
        runUntil(() -> texts(bobChat).size() == 2);
        assertEquals(List.of("<Hello Bob|Translation full text", "<Dynamic comment tips1|At the sea|Nice view"), texts(bobChat));
        EditText bobEdit = bobChat.findViewById(R.id.input_edit_text);
        bobEdit.requestFocus();
        bobEdit.setText("Line two 77");
        // The app takes one tap on the send button in half a second.
        SystemClock.sleep(500);
        MeTabScreens.tap(bobChat.findViewById(R.id.input_btn_send));
        runUntil(() -> history(ann).size() == 3 && history(ann).get(2).getStatus() == MsgStatusEnum.success && texts(bobChat).size() == 3);
        assertEquals("", bobEdit.getText().toString());
        assertEquals(">Line two 77", texts(bobChat).get(2));

        // Ann's screen, opened again, shows her text sent and Bob's answer received, in order.
        ChatScreens.signIn(ann);
        P2PMessageActivity annChat = ChatScreens.openChat(bob);
        runUntil(() -> texts(annChat).size() == 3);
        assertEquals(">Hello Bob", texts(annChat).get(0));
        assertEquals("<Line two 77|Translation full text", texts(annChat).get(2));

        // Bob asks 10 coins a text (his chat price) and Ann has 5: her text is refused, the recharge
        // prompt opens, and the text stays in the input, unsent, with her coins.
        MessageFragment annFragment = (MessageFragment) annChat.getSupportFragmentManager()
                .findFragmentById(R.id.message_fragment_container);
        runUntil(() -> annFragment.getEnergyData() != null);
        bob.prices.put(1, 102);
        ann.coins = 5;
        EditText annEdit = annChat.findViewById(R.id.input_edit_text);
        annEdit.requestFocus();
        annEdit.setText("Pay me");
        assertNull(ChatScreens.started(AppPayDialogActivity.class));
        SystemClock.sleep(500);
        MeTabScreens.tap(annChat.findViewById(R.id.input_btn_send));
        Intent[] prompt = {null};
        runUntil(() -> (prompt[0] = ChatScreens.started(AppPayDialogActivity.class)) != null);
        assertNotNull(prompt[0]);
        assertEquals("Pay me", annEdit.getText().toString());
        assertEquals(View.VISIBLE, annChat.findViewById(R.id.input_btn_send).getVisibility());
        assertEquals(5, ann.coins);
        assertEquals(3, history(bob).size());
    }

    /**
     * A text whose words the server gives in its remote extension shows those words received,
     * without the translate button.
     */
    @Test
    public void aTextWithTheServersWordsShowsNoTranslateButton() {
        Store.Account ann = ChatScreens.user(server.store(), "Ann", 1);
        Store.Account bob = ChatScreens.user(server.store(), "Bob", 2);
        ChatScreens.signIn(ann);
        IMMessage text = MessageBuilder.createTextMessage("" + ann.uid, SessionTypeEnum.P2P, "Hi");
        Map<String, Object> extension = new HashMap<>();
        extension.put("msg", "Hi Ann, nice to meet you");
        text.setRemoteExtension(extension);
        ImStore.get().sendFrom("" + bob.uid, text);

        P2PMessageActivity chat = ChatScreens.openChat(bob);
        runUntil(() -> drawnRows(chat).stream().anyMatch(r -> r.contains("nice to meet you")));
        assertEquals(List.of("<Hi Ann, nice to meet you"), drawnRows(chat).stream().filter(r -> r.contains("nice to meet you")).toList());
    }

    /** The drawn rows that hold a text or a card sent in this test. */
    private static List<String> texts(P2PMessageActivity chat) {
        List<String> rows = new ArrayList<>(drawnRows(chat));
        rows.removeIf(r -> !r.contains("Hello Bob") && !r.contains("Line two 77") && !r.contains("Nice view"));
        return rows;
    }
}

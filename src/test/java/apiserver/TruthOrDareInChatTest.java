package apiserver;

import static apiserver.ChatScreens.history;
import static apiserver.ChatScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.pala.component.newpay.AppPayDialogActivity;
import game.luck.GameHandlerProvider;
import yx.glo.pala.R;
import yx.glo.pala.component.home.activity.HomeActivity;
import yx.glo.pala.component.msg.session.extension.TruthAttachment;
import yx.glo.pala.data.bean.game.GameViewStatus;
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity;
import yx.glo.pala.thirds.nim.business.session.fragment.MessageFragment;

/**
 * The chats offer true or dare and (here) the lucky number game: in Ann's chat with Bob the game
 * button shows both; true or dare (10 coins of her 15) sends its question, which Bob finds in his
 * chat with her. Asked again with 5 coins left, the app opens its recharge prompt and nothing is
 * sent.
 */
@RunWith(RobolectricTestRunner.class)
public class TruthOrDareInChatTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void gamePanelAsksTruthOrDareUntilCoinsRunOut() {
        Store.Account ann = ChatScreens.user(server.store(), "Ann", 1);
        Store.Account bob = ChatScreens.user(server.store(), "Bob", 2);
        ann.coins = 15;
        server.store().gameScenes.put(4, List.of(1, 2, 3, 4));
        ChatScreens.signIn(ann);
        Robolectric.buildActivity(HomeActivity.class).setup();
        runUntil(() -> GameHandlerProvider.Companion.getInstance().getProvider().listViewStatuses(4).size() == 2);
        P2PMessageActivity chat = ChatScreens.openChat(bob);
        MessageFragment fragment = (MessageFragment) chat.getSupportFragmentManager().findFragmentById(R.id.message_fragment_container);
        runUntil(() -> fragment.getEnergyData() != null);

        assertTrue(MeTabScreens.tap(chat.findViewById(R.id.im_bottom_game_btn)));
        View panel = chat.findViewById(R.id.im_truewords_bottom_layout);
        runUntil(panel::isShown);
        RecyclerView games = chat.findViewById(R.id.im_game_bottom_rec);
        List<String> titles = new ArrayList<>();
        for (GameViewStatus g : ((BaseQuickAdapter<GameViewStatus, ?>) games.getAdapter()).getData()) {
            titles.add(g.getTitle());
        }
        assertEquals(List.of("Lucky number", "Truth or dare"), titles);
        games.measure(0, 0);
        games.layout(0, 0, 1080, 400);
        View truth = games.findViewHolderForAdapterPosition(1).itemView;

        assertTrue(MeTabScreens.tap(truth));
        // The message reaches Bob before the app has the server's answer (her coins); a tap before that answer is dropped.
        runUntil(() -> history(bob).size() == 1 && fragment.getEnergyData().getCoin() == 5);
        assertEquals(5, ann.coins);
        assertEquals(5, fragment.getEnergyData().getCoin());
        assertEquals("What did you think of me at first?", ((TruthAttachment) history(bob).get(0).getAttachment()).getQuestion());

        // Too few coins: nothing is sent and the recharge prompt opens.
        assertNull(ChatScreens.started(AppPayDialogActivity.class));
        assertTrue(MeTabScreens.tap(truth));
        Intent[] recharge = {null};
        runUntil(() -> (recharge[0] = ChatScreens.started(AppPayDialogActivity.class)) != null);
        assertNotNull(recharge[0]);
        assertEquals(5, ann.coins);
        assertEquals(1, history(bob).size());

        // Bob's chat with Ann shows her question with its answers.
        ChatScreens.signIn(bob);
        P2PMessageActivity bobChat = ChatScreens.openChat(ann);
        RecyclerView messages = bobChat.findViewById(R.id.messageListView);
        List<IMMessage> shown = ((BaseQuickAdapter<IMMessage, ?>) messages.getAdapter()).getData();
        runUntil(() -> !shown.isEmpty());
        TruthAttachment received = (TruthAttachment) shown.get(shown.size() - 1).getAttachment();
        assertNotNull(received);
        assertEquals("What did you think of me at first?", received.getQuestion());
        assertEquals("Kind", received.getAnswers().get(0).getContent());
        // Its row shows the question with its answers, on the left: received.
        String row = "<What did you think of me at first?|Kind|Funny|Mysterious";
        runUntil(() -> row.equals(ChatScreens.lastRow(bobChat)));
        assertEquals(row, ChatScreens.lastRow(bobChat));
    }

    /**
     * Ann asks Bob a question (from her device); in his chat Bob taps one of its answers, and Ann's
     * chat shows it from him. A second tap on the question is refused with the server's text.
     */
    @Test
    public void receiverAnswersOnceAndTheAskerSeesIt() throws Exception {
        Store.Account ann = ChatScreens.user(server.store(), "Ann", 1);
        Store.Account bob = ChatScreens.user(server.store(), "Bob", 2);
        ann.coins = 15;
        new URL(server.url() + Wire.path("TRUTH_ASK") + "?" + Wire.key("tokenKey", "token") + "=" + ann.token()
                + "&tuid=" + bob.uid).openStream().close();

        ChatScreens.signIn(bob);
        P2PMessageActivity bobChat = ChatScreens.openChat(ann);
        runUntil(() -> ChatScreens.lastRow(bobChat).startsWith("<What did you think of me at first?"));
        answer(bobChat, "Funny");
        runUntil(() -> ">Funny".equals(ChatScreens.lastRow(bobChat)));
        assertEquals(">Funny", ChatScreens.lastRow(bobChat));

        answer(bobChat, "Kind");
        runUntil(() -> "You have answered this question".equals(MeTabScreens.INSTANCE.toast()));
        assertEquals("You have answered this question", MeTabScreens.INSTANCE.toast());

        ChatScreens.signIn(ann);
        P2PMessageActivity annChat = ChatScreens.openChat(bob);
        runUntil(() -> ChatScreens.lastRow(annChat).startsWith("<Funny"));
        assertEquals("<Funny|Translation full text", ChatScreens.lastRow(annChat));
    }

    /** The chat's truth row taps its answer of this text. */
    private static void answer(P2PMessageActivity chat, String text) {
        RecyclerView list = chat.findViewById(R.id.messageListView);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup answers = list.getChildAt(i).findViewById(R.id.message_item_truth_answer_layout);
            for (int j = 0; answers != null && j < answers.getChildCount(); j++) {
                if (text.contentEquals(((TextView) answers.getChildAt(j)).getText())) {
                    assertTrue(MeTabScreens.tap(answers.getChildAt(j)));
                    return;
                }
            }
        }
        throw new AssertionError("no answer " + text);
    }
}

package apiserver;

import static apiserver.ChatScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.dialog2.SensitiveWordTipsDialog;
import app.textfilter.MaskedTextCodec;
import yx.glo.pala.R;
import yx.glo.pala.component.home.activity.HomeActivity;
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity;

/**
 * Ann's home screen reads the server's sensitive words; in her chat with Bob a text holding one
 * shows the app's tip and is not sent, and a clean text is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SensitiveWordTipTest {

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
    public void textWithAListedWordShowsTheTipAndACleanTextIsSent() {
        Store store = server.store();
        Store.Account ann = ChatScreens.user(store, "Ann", 2);
        Store.Account bob = ChatScreens.user(store, "Bob", 1);
        String word = store.dirtyWords.get(0);
        ChatScreens.signIn(ann);
        Robolectric.buildActivity(HomeActivity.class).setup();
        runUntil(() -> MaskedTextCodec.shouldMask(word));

        P2PMessageActivity chat = ChatScreens.openChat(bob);
        EditText edit = chat.findViewById(R.id.input_edit_text);
        // A person first taps the input, which takes the focus; the panel shows Send only for
        // text typed into the focused input.
        assertTrue(edit.requestFocus());
        edit.setText("Add me on " + word);
        assertTrue(MeTabScreens.tap(chat.findViewById(R.id.input_btn_send)));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof SensitiveWordTipsDialog);
        assertTrue(tip.isShowing());
        assertEquals(0, ChatScreens.history(bob).size());

        assertTrue(MeTabScreens.tap(tip.findViewById(R.id.dialog_btn_cancel)));
        assertFalse(tip.isShowing());
        edit.setText("Hello Bob");
        // A second tap on send within half a second counts as the same tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(MeTabScreens.tap(chat.findViewById(R.id.input_btn_send)));
        runUntil(() -> ChatScreens.history(bob).size() == 1 && ChatScreens.history(bob).get(0).getStatus() == MsgStatusEnum.success);
        assertEquals("Hello Bob", MaskedTextCodec.decodeMarked(ChatScreens.history(bob).get(0).getContent()));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SensitiveWordTipsDialog).count());
    }

    @Test
    public void aStrangersTextIsMaskedOverTheListedWordOnly() {
        Store store = server.store();
        store.dirtyWords.add("tele");
        Store.Account ann = ChatScreens.user(store, "Ann", 2);
        Store.Account bob = ChatScreens.user(store, "Bob", 1);
        ChatScreens.signIn(ann);
        Robolectric.buildActivity(HomeActivity.class).setup();
        runUntil(() -> MaskedTextCodec.shouldMask("tele"));
        assertEquals("****graph", MaskedTextCodec.maskIfNeeded("telegraph", "" + bob.uid));
    }
}

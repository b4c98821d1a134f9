package apiserver;

import static apiserver.ChatScreens.history;
import static apiserver.ChatScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity;
import yx.glo.pala.thirds.nim.business.session.fragment.MessageFragment;

/**
 * In the chat, the keyboard/voice toggle shows the hold-to-talk button; holding it for three
 * seconds records a voice message that shows in the chat and the sender's history, and the other
 * user receives it in theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceMessageTest {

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
    public void heldVoiceButtonSendsAVoiceMessage() {
        Store.Account ann = ChatScreens.user(server.store(), "Ann", 1);
        Store.Account bob = ChatScreens.user(server.store(), "Bob", 2);
        ChatScreens.signIn(ann);
        P2PMessageActivity chat = ChatScreens.openChat(bob);
        MessageFragment fragment = (MessageFragment) chat.getSupportFragmentManager().findFragmentById(R.id.message_fragment_container);
        runUntil(() -> fragment.getEnergyData() != null);

        assertTrue(MeTabScreens.tap(chat.findViewById(R.id.input_btn_keyboard_voice)));
        View talk = chat.findViewById(R.id.input_voice_btn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, talk.getVisibility());
        // The finger stays on the button from the press to the release.
        int[] at = new int[2];
        talk.getLocationOnScreen(at);
        float x = at[0] + talk.getWidth() / 2f;
        float y = at[1] + talk.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        talk.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        runUntil(() -> history(bob).size() == 1 && history(bob).get(0).getStatus() == MsgStatusEnum.success);

        IMMessage sent = history(bob).get(0);
        assertEquals(MsgTypeEnum.audio, sent.getMsgType());
        assertEquals(3, ((AudioAttachment) sent.getAttachment()).getDuration() / 1000);
        RecyclerView list = chat.findViewById(R.id.messageListView);
        List<IMMessage> shown = ((BaseQuickAdapter<IMMessage, ?>) list.getAdapter()).getData();
        assertEquals(sent.getUuid(), shown.get(shown.size() - 1).getUuid());
        // The voice message shows in its own row, with its length, on Ann's side.
        runUntil(() -> ">3\"".equals(ChatScreens.lastRow(chat)));
        assertEquals(">3\"", ChatScreens.lastRow(chat));

        ChatScreens.signIn(bob);
        List<IMMessage> received = history(ann);
        assertEquals(1, received.size());
        assertEquals(MsgTypeEnum.audio, received.get(0).getMsgType());
        assertEquals(3, ((AudioAttachment) received.get(0).getAttachment()).getDuration() / 1000);
    }
}

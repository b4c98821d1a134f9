package apiserver;

import static apiserver.ChatScreens.history;
import static apiserver.ChatScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.pala.component.newpay.AppPayDialogActivity;
import yx.glo.pala.R;
import yx.glo.pala.component.msg.session.extension.GiftAttachment;
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity;
import yx.glo.pala.thirds.nim.business.session.fragment.MessageFragment;

/**
 * In the chat, the gift button opens the gift panel with the server's gifts; the first gift (a
 * Rose, 10 coins) is tapped and tapped again to send it: its price leaves the sender's 15 coins,
 * the receiver is credited, the gift message shows in the chat and reaches the receiver. A second
 * Rose, with 5 coins left, is refused and the app opens its recharge prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftInChatTest {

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
    public void giftSentWithAndWithoutEnoughCoins() {
        Store.Account ann = ChatScreens.user(server.store(), "Ann", 1);
        Store.Account bob = ChatScreens.user(server.store(), "Bob", 2);
        ann.coins = 15;
        ChatScreens.signIn(ann);
        P2PMessageActivity chat = ChatScreens.openChat(bob);
        RecyclerView messages = chat.findViewById(R.id.messageListView);
        MessageFragment fragment = (MessageFragment) chat.getSupportFragmentManager().findFragmentById(R.id.message_fragment_container);
        runUntil(() -> fragment.getEnergyData() != null);

        assertTrue(MeTabScreens.tap(chat.findViewById(R.id.im_bottom_gift_btn)));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        TextView coins = panel.findViewById(R.id.coin_num);
        runUntil(() -> "15".equals(coins.getText().toString()) && panel.findViewById(R.id.item_gift_item1) != null
                && panel.findViewById(R.id.item_gift_item1).isShown());
        View rose = panel.findViewById(R.id.item_gift_item1);
        assertEquals("Rose", ((TextView) rose.findViewById(R.id.dialog_gift_item_name)).getText().toString());

        assertTrue(MeTabScreens.tap(rose));
        assertTrue(MeTabScreens.tap(panel.findViewById(R.id.item_gift_item1)));
        runUntil(() -> "5".equals(coins.getText().toString()));
        assertEquals("5", coins.getText().toString());
        assertEquals(5, ann.coins);
        assertEquals(10, bob.beans);
        runUntil(() -> history(bob).size() == 1);
        GiftAttachment sent = (GiftAttachment) history(bob).get(0).getAttachment();
        assertEquals("1", sent.getGiftID());
        List<IMMessage> shown = ((BaseQuickAdapter<IMMessage, ?>) messages.getAdapter()).getData();
        runUntil(() -> !shown.isEmpty());
        assertEquals(history(bob).get(0).getUuid(), shown.get(shown.size() - 1).getUuid());
        // The gift shows in its own row, on Ann's side.
        runUntil(() -> ChatScreens.lastRow(chat).startsWith(">Rose ×1"));
        assertTrue(ChatScreens.lastRow(chat), ChatScreens.lastRow(chat).startsWith(">Rose ×1"));

        // Too few coins: nothing is taken and the recharge prompt opens.
        assertNull(ChatScreens.started(AppPayDialogActivity.class));
        assertTrue(MeTabScreens.tap(panel.findViewById(R.id.item_gift_item1)));
        runUntil(() -> ChatScreens.started(AppPayDialogActivity.class) != null);
        assertEquals(5, ann.coins);
        assertEquals(10, bob.beans);

        // The receiver holds the gift message from Ann.
        ChatScreens.signIn(bob);
        List<IMMessage> received = history(ann);
        assertEquals(1, received.size());
        assertEquals("Rose", ((GiftAttachment) received.get(0).getAttachment()).getT_giftName());
    }
}

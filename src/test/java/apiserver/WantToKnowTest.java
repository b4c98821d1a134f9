package apiserver;

import static apiserver.ChatScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.component.home.activity.HomeActivity;
import yx.glo.pala.component.msg.newmsg.NewMsgFragment;
import yx.glo.pala.component.msg.newmsg.activity.WantToKnowActivity;

/**
 * Bea, whom Ann does not know, writes to her. On the Messages tab Ann opens "people who want to
 * know you": Bea is listed with her online dot (the server's online flags), and the free chats the
 * server holds for Ann show on the free chat button.
 */
@RunWith(RobolectricTestRunner.class)
public class WantToKnowTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /** The row of the list that stands for this contact, laid out as on a screen, or null. */
    private static View row(RecyclerView list, String contactId) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((RecentContact) data.get(i)).getContactId().equals(contactId) && list.findViewHolderForAdapterPosition(i) != null) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    @Test
    public void strangerWhoWroteIsListedOnline() {
        Store store = server.store();
        Store.Account ann = ChatScreens.user(store, "Ann", 1);
        Store.Account bea = ChatScreens.user(store, "Bea", 2);
        ann.freeMatches = 2;
        // Bea writes from her phone.
        ChatScreens.signIn(bea);
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage("" + ann.uid, SessionTypeEnum.P2P, "Hi Ann"), false);
        ChatScreens.signIn(ann);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(MeTabScreens.tap(((ViewGroup) home.findViewById(R.id.home_bottom)).getChildAt(3)));
        runUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewMsgFragment));
        NewMsgFragment tab = (NewMsgFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewMsgFragment).findFirst().get();
        RecyclerView recents = tab.requireView().findViewById(R.id.lvMessages);
        runUntil(() -> row(recents, "123460") != null);
        assertTrue(MeTabScreens.tap(row(recents, "123460")));

        WantToKnowActivity screen = Robolectric.buildActivity(WantToKnowActivity.class, ChatScreens.started(WantToKnowActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        String beaId = "" + bea.uid;
        runUntil(() -> row(list, beaId) != null
                && row(list, beaId).findViewById(R.id.home_msg_item_online_status).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.empty_btn3).getVisibility() == View.VISIBLE);
        View bRow = row(list, beaId);
        assertNotNull(bRow);
        assertEquals(View.VISIBLE, bRow.findViewById(R.id.home_msg_item_online_status).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_btn3).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.empty_btn3_text)).getText().toString().endsWith("x2)"));
    }
}

package apiserver;

import static apiserver.ChatScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.component.home.activity.HomeActivity;
import yx.glo.pala.component.msg.activity.OfficialMsgActivity;
import yx.glo.pala.component.msg.newmsg.NewMsgFragment;
import yx.glo.pala.component.msg.newmsg.activity.InteractiveMessageActivity;

/**
 * Bob likes Ann's moment and the server sends Ann a notice: on her Messages tab the interactive
 * messages and the official messages each show one unread message, and the rows open their
 * screens, the interactive one with Bob's like.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemContactsTest {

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
        return drawnRow(list, contactId);
    }

    /** The row of the list that stands for this contact, as the list drew it, or null. */
    private static View drawnRow(RecyclerView list, String contactId) {
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((RecentContact) data.get(i)).getContactId().equals(contactId) && list.findViewHolderForAdapterPosition(i) != null) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    private static String unread(View row) {
        TextView badge = row.findViewById(R.id.home_msg_item_unread_number_tip);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void likeAndNoticeReachTheSystemRows() throws Exception {
        Store store = server.store();
        Store.Account ann = ChatScreens.user(store, "Ann", 2);
        Store.Account bob = ChatScreens.user(store, "Bob", 1);
        Store.Moment moment;
        synchronized (store) {
            moment = store.addMoment(ann.uid, "At the sea", new ArrayList<>());
        }
        ChatScreens.signIn(ann);
        // Bob likes the moment from his phone; the server sends Ann a notice.
        URL like = new URL(server.url() + Wire.path("DYNAMIC_LIKE") + "?" + Wire.key("tokenKey", "token") + "=" + bob.token()
                + "&dynamic_id=" + moment.id);
        HttpURLConnection c = (HttpURLConnection) like.openConnection();
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
        store.notice(ann, "Welcome to the app");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(MeTabScreens.tap(((ViewGroup) home.findViewById(R.id.home_bottom)).getChildAt(3)));
        runUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewMsgFragment));
        NewMsgFragment tab = (NewMsgFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewMsgFragment).findFirst().get();
        RecyclerView recents = tab.requireView().findViewById(R.id.lvMessages);
        // The tab draws the official row itself, with its unread count.
        runUntil(() -> drawnRow(recents, "10000") != null && unread(drawnRow(recents, "10000")).equals("1"));
        TextView badge = drawnRow(recents, "10000").findViewById(R.id.home_msg_item_unread_number_tip);
        assertTrue("1".equals(badge.getText().toString()) && badge.isShown() && badge.getWidth() > 0 && badge.getHeight() > 0);
        runUntil(() -> row(recents, "10011") != null && row(recents, "10000") != null
                && unread(row(recents, "10011")).equals("1") && unread(row(recents, "10000")).equals("1"));
        assertEquals("1", unread(row(recents, "10011")));
        assertEquals("1", unread(row(recents, "10000")));

        assertTrue(ChatScreens.tapRecent(recents, "10000"));
        assertNotNull(ChatScreens.started(OfficialMsgActivity.class));
        assertTrue(ChatScreens.tapRecent(recents, "10011"));
        Intent open = ChatScreens.started(InteractiveMessageActivity.class);
        assertNotNull(open);
        InteractiveMessageActivity screen = Robolectric.buildActivity(InteractiveMessageActivity.class, open).setup().get();
        RecyclerView all = screen.findViewById(R.id.list_vp).findViewById(R.id.recycler_view);
        runUntil(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 1);
        assertEquals(1, all.getAdapter().getItemCount());
    }
}

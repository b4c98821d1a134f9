package apiserver;

import static apiserver.ChatScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.component.home.activity.HomeActivity;
import yx.glo.pala.component.msg.newmsg.NewMsgFragment;
import yx.glo.pala.component.msg.newmsg.activity.InteractiveMessageActivity;
import yx.glo.pala.component.msg.newmsg.fragment.InteractiveMessageChildFragment;

/**
 * Cid follows Ann; Ann, who follows Dan already, opens her interactive messages from the Messages
 * tab: the follow page shows Cid's follow, then the users she does not follow yet, Bob and Cid.
 * She follows Bob from there, and the server holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFollowTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /** The list laid out as on a screen; the row of the item at [i]. */
    private static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    /** The nicknames of the list's rows, in order ("" for a row without one). */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = row(list, i);
            TextView name = r == null ? null : r.findViewById(R.id.item_nickname);
            out.add(name == null ? "" : name.getText().toString());
        }
        return out;
    }

    @Test
    public void followPageRecommendsUsersNotFollowedAndFollowsOne() throws Exception {
        Store store = server.store();
        Store.Account ann = ChatScreens.user(store, "Ann", 2);
        Store.Account bob = ChatScreens.user(store, "Bob", 1);
        Store.Account cid = ChatScreens.user(store, "Cid", 1);
        Store.Account dan = ChatScreens.user(store, "Dan", 1);
        synchronized (store) {
            ann.follows.add(dan.uid);
        }
        ChatScreens.signIn(ann);
        // Cid follows Ann from his phone.
        URL follow = new URL(server.url() + "/live/fans/follow?" + Wire.key("tokenKey", "token") + "=" + cid.token()
                + "&target_uid=" + ann.uid);
        try (InputStream in = follow.openConnection().getInputStream()) {
            in.readAllBytes();
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(MeTabScreens.tap(((ViewGroup) home.findViewById(R.id.home_bottom)).getChildAt(3)));
        runUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewMsgFragment));
        NewMsgFragment tab = (NewMsgFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewMsgFragment).findFirst().get();
        RecyclerView recents = tab.requireView().findViewById(R.id.lvMessages);
        assertTrue(ChatScreens.tapRecent(recents, "10011"));
        Intent open = ChatScreens.started(InteractiveMessageActivity.class);
        assertNotNull(open);
        InteractiveMessageActivity screen = Robolectric.buildActivity(InteractiveMessageActivity.class, open).setup().get();
        assertTrue(MeTabScreens.tap(screen.findViewById(R.id.tab_follow)));
        Fragment page = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InteractiveMessageChildFragment && f.requireArguments().getInt("type") == 6)
                .findFirst().get();
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        runUntil(() -> names(list).size() == 4);
        assertEquals(List.of("Cid", "", "Bob", "Cid"), names(list));

        View bobRow = row(list, 2);
        assertTrue(MeTabScreens.tap(bobRow.findViewById(R.id.item_right_follow_btn)));
        runUntil(() -> bobRow.findViewById(R.id.item_right_chat_btn).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, bobRow.findViewById(R.id.item_right_chat_btn).getVisibility());
        assertTrue(ann.follows.contains(bob.uid));
    }
}

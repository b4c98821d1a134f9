package apiserver;

import static apiserver.ChatScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.feed.FeedChildFragment;
import yx.glo.pala.R;
import yx.glo.pala.component.feed.activity.UserVShowActivity;
import yx.glo.pala.component.home.activity.HomeActivity;

/**
 * Bob's newest video moment on Ann's Moments tab: tapping its video opens the video pages, which
 * show Bob's video moments from that one on (both of his, not Cid's).
 */
@RunWith(RobolectricTestRunner.class)
public class MomentVideoShowTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    private static View laidOutRow(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(i);
    }

    @Test
    public void videoOfAMomentOpensTheVideoPages() {
        Store store = server.store();
        Store.Account ann = ChatScreens.user(store, "Ann", 2);
        Store.Account bob = ChatScreens.user(store, "Bob", 1);
        Store.Account cid = ChatScreens.user(store, "Cid", 1);
        synchronized (store) {
            for (Store.Account a : List.of(cid, bob, bob)) {
                Store.Moment m = store.addMoment(a.uid, "My dance", new ArrayList<>());
                store.momentVideos.put(m.id, "video/" + a.uid + "/dance" + m.id + ".mp4");
            }
        }
        ChatScreens.signIn(ann);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(MeTabScreens.tap(((LinearLayout) home.findViewById(R.id.home_bottom)).getChildAt(2)));
        Fragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            tab = f instanceof FeedChildFragment ? f : tab;
        }
        RecyclerView list = tab.requireView().findViewById(R.id.list_view);
        runUntil(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(MeTabScreens.tap(laidOutRow(list, 0).findViewById(R.id.dynamic_list_item_image_single_img)));

        Intent open = ChatScreens.started(UserVShowActivity.class);
        UserVShowActivity screen = Robolectric.buildActivity(UserVShowActivity.class, open).setup().get();
        RecyclerView pages = screen.findViewById(R.id.video_page);
        runUntil(() -> pages.getAdapter().getItemCount() > 0);
        // Bob's video moments from the one tapped on: both of his, none of Cid's.
        assertEquals(2, pages.getAdapter().getItemCount());
    }
}

package apiserver;

import static apiserver.ChatScreens.runUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.component.msg.newmsg.activity.InteractiveMessageActivity;

/**
 * Another user likes Ann's moment, a third comments on it and follows her; Ann's interactive
 * messages show the three, newest first, with who did what.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractiveMessagesTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /** The texts of the list's rows: nickname and content. */
    private static List<String> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.item_nickname);
            TextView content = row.findViewById(R.id.item_content);
            if (name != null) {
                out.add(name.getText() + ":" + content.getText());
            }
        }
        return out;
    }

    @Test
    public void likeCommentAndFollowOfOthersShow() throws InterruptedException {
        Store store = server.store();
        Store.Account ann = ChatScreens.user(store, "Ann", 2);
        Store.Account bob = ChatScreens.user(store, "Bob", 1);
        Store.Account cid = ChatScreens.user(store, "Cid", 1);
        synchronized (store) {
            Store.Moment m = store.addMoment(ann.uid, "At the sea", new ArrayList<>());
            m.zans.add(bob.uid);
            Thread.sleep(5);
            store.addComment(m, cid.uid, "Lovely", 0, 0);
            cid.follows.add(ann.uid);
        }
        ChatScreens.signIn(ann);

        InteractiveMessageActivity screen = Robolectric.buildActivity(InteractiveMessageActivity.class).setup().get();
        RecyclerView all = screen.findViewById(R.id.list_vp).findViewById(R.id.recycler_view);
        runUntil(() -> rows(all).size() == 3);
        assertEquals(List.of("Cid:Lovely", "Bob:", "Cid:"), rows(all));
    }

    @Test
    public void scrollingToTheEndAddsTheNextPageBelowTheFirst() {
        Store store = server.store();
        Store.Account ann = ChatScreens.user(store, "Ann", 2);
        for (int i = 0; i < 12; i++) {
            Store.Account fan = ChatScreens.user(store, "Fan" + i, 1);
            synchronized (store) {
                fan.follows.add(ann.uid);
            }
        }
        ChatScreens.signIn(ann);

        InteractiveMessageActivity screen = Robolectric.buildActivity(InteractiveMessageActivity.class).setup().get();
        RecyclerView all = screen.findViewById(R.id.list_vp).findViewById(R.id.recycler_view);
        runUntil(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 10);
        all.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        all.layout(0, 0, 1000, 300);
        all.scrollBy(0, 100_000);
        runUntil(() -> all.getAdapter().getItemCount() == 12);
        assertEquals(12, all.getAdapter().getItemCount());
    }

    /** Each tab opens the page of its own kind, and that page sits under the tab in the bar. */
    @Test
    public void eachTabShowsItsKindUnderItsOwnPlaceInTheBar() {
        ChatScreens.signIn(ChatScreens.user(server.store(), "Ann", 2));
        InteractiveMessageActivity screen = Robolectric.buildActivity(InteractiveMessageActivity.class).setup().get();
        ViewPager pages = screen.findViewById(R.id.list_vp);
        int[][] tabs = {{R.id.tab_comments, 3}, {R.id.tab_like, 1}};
        for (int[] tab : tabs) {
            View view = screen.findViewById(tab[0]);
            view.performClick();
            Fragment shown = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
            assertEquals(tab[1], shown.requireArguments().getInt("type"));
            assertEquals(pages.getCurrentItem(), ((ViewGroup) view.getParent()).indexOfChild(view));
        }
    }
}

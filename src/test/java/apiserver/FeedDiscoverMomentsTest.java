package apiserver;

import static apiserver.ChatScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.feed.FeedChildDynamicFragment;
import app.jump.JumpHelper;
import yx.glo.pala.R;
import yx.glo.pala.component.feed.activity.FeedDiscoverActivity;
import yx.glo.pala.data.bean.dynamic.Dynamic;

/**
 * The moments square (opened as its contact in the messages opens it) shows first the moments of
 * the users Ann follows, then, below them, the other users' moments.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedDiscoverMomentsTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    private static List<String> shown(BaseQuickAdapter<?, ?> adapter) {
        List<String> out = new ArrayList<>();
        for (Object item : adapter.getData()) {
            if (item instanceof Dynamic) {
                out.add(((Dynamic) item).getContent());
            }
        }
        return out;
    }

    @Test
    public void followedMomentsThenOthers() {
        Store store = server.store();
        Store.Account ann = ChatScreens.user(store, "Ann", 2);
        Store.Account bob = ChatScreens.user(store, "Bob", 1);
        Store.Account cid = ChatScreens.user(store, "Cid", 1);
        synchronized (store) {
            ann.follows.add(bob.uid);
            store.addMoment(bob.uid, "Bob's walk", new ArrayList<>());
            store.addMoment(cid.uid, "Cid's lunch", new ArrayList<>());
        }
        ChatScreens.signIn(ann);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpHelper.openFeedDiscover(new WeakReference<>(from), true, null, 1);
        Intent open = ChatScreens.started(FeedDiscoverActivity.class);
        FeedDiscoverActivity screen = Robolectric.buildActivity(FeedDiscoverActivity.class, open).setup().get();
        Fragment page = null;
        for (Fragment host : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                page = f instanceof FeedChildDynamicFragment ? f : page;
            }
        }
        RecyclerView list = page.requireView().findViewById(R.id.list_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        runUntil(() -> shown(adapter).size() == 2);
        assertEquals(List.of("Bob's walk", "Cid's lunch"), shown(adapter));
    }

    /** To a boy, the moment of a girl verified as superior shows her badge. */
    @Test
    public void aSuperiorGirlsMomentShowsHerBadgeToABoy() {
        Store store = server.store();
        Store.Account ann = ChatScreens.user(store, "Ann", 1);
        Store.Account bea = ChatScreens.user(store, "Bea", 2);
        synchronized (store) {
            store.addMoment(bea.uid, "Bea's walk", new ArrayList<>());
        }
        ChatScreens.signIn(ann);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpHelper.openFeedDiscover(new WeakReference<>(from), true, null, 1);
        Intent open = ChatScreens.started(FeedDiscoverActivity.class);
        FeedDiscoverActivity screen = Robolectric.buildActivity(FeedDiscoverActivity.class, open).setup().get();
        Fragment page = null;
        for (Fragment host : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                page = f instanceof FeedChildDynamicFragment ? f : page;
            }
        }
        RecyclerView list = page.requireView().findViewById(R.id.list_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        runUntil(() -> shown(adapter).size() == 1);
        int at = 0;
        while (!(adapter.getData().get(at) instanceof Dynamic)) {
            at++;
        }
        ((Dynamic) adapter.getData().get(at)).setVerifyLevel(1);
        adapter.notifyDataSetChanged();
        int row = at + adapter.getHeaderLayoutCount();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        assertNotNull(holder);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.dynamic_list_item_superior).getVisibility());
    }
}

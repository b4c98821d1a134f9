package apiserver;

import static apiserver.ChatScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.feed.FeedChildFragment;
import yx.glo.pala.R;
import yx.glo.pala.component.dynamic.activity.DynamicDetailActivity;
import yx.glo.pala.component.dynamic.comment.adapter.PublicCommentAdapter;
import yx.glo.pala.component.dynamic.comment.model.BasePublicComment;
import yx.glo.pala.component.home.activity.HomeActivity;
import yx.glo.pala.data.bean.dynamic.Dynamic;

/**
 * Ann opens her moment from the Moments tab and deletes her own comment under it, then, back on
 * the tab, deletes the moment: both are gone on the server and from the lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentDeleteTest {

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

    /** The view of the dialog's window showing the text. */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void ownCommentAndMomentAreDeleted() throws InterruptedException {
        Store store = server.store();
        Store.Account ann = ChatScreens.user(store, "Ann", 2);
        Store.Account bob = ChatScreens.user(store, "Bob", 1);
        Store.Moment m;
        synchronized (store) {
            m = store.addMoment(ann.uid, "At the sea", new ArrayList<>(List.of("image/" + ann.uid + "/sea.jpg")));
            store.addComment(m, bob.uid, "Lovely", 0, 0);
            Thread.sleep(5);
            store.addComment(m, ann.uid, "Hello", 0, 0);
        }
        ChatScreens.signIn(ann);

        ActivityController<HomeActivity> homeCtl = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeCtl.get();
        assertTrue(MeTabScreens.tap(((LinearLayout) home.findViewById(R.id.home_bottom)).getChildAt(2)));
        Fragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            tab = f instanceof FeedChildFragment ? f : tab;
        }
        RecyclerView list = tab.requireView().findViewById(R.id.list_view);
        BaseQuickAdapter<?, ?> moments = (BaseQuickAdapter<?, ?>) list.getAdapter();
        runUntil(() -> moments.getData().size() == 1);
        assertTrue(MeTabScreens.tap(laidOutRow(list, 0)));

        Intent[] open = {null};
        runUntil(() -> (open[0] = ChatScreens.started(DynamicDetailActivity.class)) != null);
        ActivityController<DynamicDetailActivity> detailCtl = Robolectric.buildActivity(DynamicDetailActivity.class, open[0]).setup();
        RecyclerView commentList = detailCtl.get().findViewById(R.id.rv_comment);
        PublicCommentAdapter adapter = (PublicCommentAdapter) commentList.getAdapter();
        runUntil(() -> adapter.getCommentList().size() == 2);
        assertEquals("Hello", adapter.getCommentList().get(0).getComment().getContent());
        assertTrue(MeTabScreens.tap(laidOutRow(commentList, 0).findViewById(R.id.iv_more)));
        assertTrue(MeTabScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete)));
        runUntil(() -> adapter.getCommentList().size() == 1);
        List<String> shown = new ArrayList<>();
        for (BasePublicComment c : adapter.getCommentList()) {
            shown.add(c.getComment().getContent());
        }
        assertEquals(List.of("Lovely"), shown);
        assertEquals(1, m.comments.size());
        assertEquals(bob.uid, m.comments.get(0).uid);

        // Back on the tab, the moment's options: delete, confirmed.
        detailCtl.get().onBackPressed();
        detailCtl.pause().stop().destroy();
        homeCtl.pause().resume();
        // The tab fetches the moment again and its row, drawn anew, shows the one comment left.
        runUntil(() -> ((Dynamic) moments.getData().get(0)).getComment_num() == 1);
        laidOutRow(list, 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(MeTabScreens.tap(row.findViewById(R.id.dynamic_list_item_options)));
        assertTrue(MeTabScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_dynamic_item_options_delete)));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(MeTabScreens.tap(withText(confirm.getWindow().getDecorView(), home.getString(R.string.ok3))));
        runUntil(() -> moments.getData().isEmpty());
        assertTrue(moments.getData().isEmpty());
        assertTrue(store.moments.isEmpty());
    }
}

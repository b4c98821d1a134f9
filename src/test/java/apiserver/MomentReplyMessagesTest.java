package apiserver;

import static apiserver.ChatScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.component.dynamic.activity.DynamicDetailActivity;
import yx.glo.pala.component.dynamic.activity.DynamicMsgActivity;
import yx.glo.pala.component.dynamic.comment.adapter.PublicCommentAdapter;
import yx.glo.pala.component.dynamic.comment.model.BasePublicComment;

/**
 * Bob liked and commented on Ann's moment. Ann's moment messages show his comment and his like;
 * from the comment's picture she opens the moment and replies to his comment: the server holds
 * her reply to Bob and the comment list shows it under his comment.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentReplyMessagesTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /** The message rows: who and what. */
    private static List<String> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View item = row.findViewById(R.id.dynamic_msg_list_item_layout);
            if (item != null && item.getVisibility() == View.VISIBLE) {
                out.add(((TextView) row.findViewById(R.id.dynamic_msg_list_item_name)).getText() + ":"
                        + ((TextView) row.findViewById(R.id.dynamic_msg_list_item_content)).getText());
            }
        }
        return out;
    }

    private static List<String> comments(PublicCommentAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (BasePublicComment c : adapter.getCommentList()) {
            out.add(c.getComment().getContent());
        }
        return out;
    }

    @Test
    public void authorSeesLikeAndCommentThenReplies() throws InterruptedException {
        Store store = server.store();
        Store.Account ann = ChatScreens.user(store, "Ann", 2);
        Store.Account bob = ChatScreens.user(store, "Bob", 1);
        Store.Moment m;
        synchronized (store) {
            m = store.addMoment(ann.uid, "At the sea", new ArrayList<>(List.of("image/" + ann.uid + "/sea.jpg")));
            m.zans.add(bob.uid);
            Thread.sleep(5);
            store.addComment(m, bob.uid, "Lovely", 0, 0);
        }
        ChatScreens.signIn(ann);

        DynamicMsgActivity messages = Robolectric.buildActivity(DynamicMsgActivity.class).setup().get();
        // The list loads when pulled down.
        ((SmartRefreshLayout) messages.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        RecyclerView list = messages.findViewById(R.id.list_view);
        runUntil(() -> rows(list).size() == 2);
        assertEquals(List.of("Bob:Lovely", "Bob:liked your moment"), rows(list));

        MeTabScreens.tap(list.getChildAt(0).findViewById(R.id.dynamic_msg_list_item_img));
        DynamicDetailActivity detail = MeTabScreens.INSTANCE.next(DynamicDetailActivity.class);
        RecyclerView commentList = detail.findViewById(R.id.rv_comment);
        PublicCommentAdapter adapter = (PublicCommentAdapter) commentList.getAdapter();
        runUntil(() -> adapter.getCommentList().size() == 1);
        commentList.measure(0, 0);
        commentList.layout(0, 0, 1080, 4000);
        MeTabScreens.tap(commentList.getChildAt(0).findViewById(R.id.comment_item_layout));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.et_comment)).setText("Thanks");
        MeTabScreens.tap(pop.getContentView().findViewById(R.id.tv_send));
        runUntil(() -> adapter.getCommentList().size() == 2);

        assertEquals(List.of("Lovely", "Thanks"), comments(adapter));
        Store.Comment reply = m.comments.get(1);
        assertEquals("Thanks", reply.content);
        assertEquals(ann.uid, reply.uid);
        assertEquals(bob.uid, reply.toUid);
    }
}

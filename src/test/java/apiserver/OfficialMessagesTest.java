package apiserver;

import static apiserver.ChatScreens.runUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import yx.glo.pala.R;
import yx.glo.pala.component.msg.activity.OfficialMsgActivity;

/**
 * The official messages screen lists the notices the server sent the user, the newest at the
 * bottom as in a chat.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficialMessagesTest {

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
    public void noticesShowNewestAtTheBottom() {
        Store.Account ann = ChatScreens.user(server.store(), "Ann", 2);
        synchronized (server.store()) {
            ann.notices.put(1_700_000_000_000L, "Welcome");
            ann.notices.put(1_700_000_100_000L, "Your photo was approved");
        }
        ChatScreens.signIn(ann);

        OfficialMsgActivity screen = Robolectric.buildActivity(OfficialMsgActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.official_msg_list_lv);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals("Welcome",
                ((TextView) list.getChildAt(0).findViewById(R.id.official_msg_item_content)).getText().toString());
        assertEquals("Your photo was approved",
                ((TextView) list.getChildAt(1).findViewById(R.id.official_msg_item_content)).getText().toString());
    }
}

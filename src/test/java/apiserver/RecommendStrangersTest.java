package apiserver;

import static apiserver.ChatScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import yx.glo.pala.R;
import yx.glo.pala.component.msg.activity.RecommendStrangersActivity;

/**
 * The recommended strangers screen shows the women Ann (a man) neither follows nor greeted, all
 * picked; she unpicks one and says hi to the other: the server holds the greeting and the
 * reloaded screen recommends only the one she left out.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendStrangersTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /** The nicknames on the screen's cards. */
    private static List<String> cards(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.msg_list_top_card_nickname)).getText().toString());
        }
        return out;
    }

    @Test
    public void greetingThePickedStrangerLeavesTheOtherRecommended() {
        Store store = server.store();
        Store.Account ann = ChatScreens.user(store, "Ann", 1);
        ChatScreens.user(store, "Bea", 2);
        Store.Account cat = ChatScreens.user(store, "Cat", 2);
        ChatScreens.user(store, "Dan", 1);
        ChatScreens.signIn(ann);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendStrangersActivity.start(from);
        RecommendStrangersActivity screen = Robolectric.buildActivity(RecommendStrangersActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        runUntil(() -> cards(list).size() == 2);
        assertEquals(List.of("Bea", "Cat"), cards(list));

        // Bea's card is tapped off; the rest are greeted from the confirm dialog.
        assertTrue(MeTabScreens.tap(list.getChildAt(0).findViewById(R.id.recommend)));
        assertTrue(MeTabScreens.tap(screen.findViewById(R.id.tv_publish)));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Cat", ((TextView) confirm.findViewById(R.id.dialog_common_alert_content)).getText().toString());
        assertTrue(MeTabScreens.tap(confirm.findViewById(R.id.dialog_common_alert_sure)));
        runUntil(() -> !confirm.isShowing() && cards(list).equals(List.of("Bea")));

        assertEquals(List.of("Bea"), cards(list));
        assertEquals(View.VISIBLE, list.getVisibility());
        synchronized (store) {
            assertEquals(Set.of(cat.uid), Set.copyOf(ann.likes));
        }
        assertEquals(screen.getString(R.string.send_hi_success), MeTabScreens.INSTANCE.toast());
    }
}

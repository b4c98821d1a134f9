package apiserver;

import static apiserver.ChatScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import yx.glo.pala.R;
import yx.glo.pala.component.msg.activity.MsgChatSettingActivity;
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity;

/**
 * From the chat's top "more" button the chat settings open with the other user's name; each switch
 * the screen offers (no disturb, hide moments, translate, follow, black list, pin) is turned on,
 * the server keeps it, and the settings opened again read each one back as on.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingTest {

    private static final int[] SWITCHES = {R.id.chat_settings_disturb, R.id.chat_settings_black_dynamic,
            R.id.chat_settings_realtime_trans, R.id.chat_settings_follow, R.id.chat_settings_black, R.id.chat_settings_up};

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    private static MsgChatSettingActivity open(P2PMessageActivity chat) {
        assertTrue(MeTabScreens.tap(chat.findViewById(R.id.p2p_top_more)));
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(MsgChatSettingActivity.class.getName(), intent.getComponent().getClassName());
        MsgChatSettingActivity settings = Robolectric.buildActivity(MsgChatSettingActivity.class, intent).setup().get();
        runUntil(() -> settings.findViewById(R.id.chat_settings_up).getVisibility() == View.VISIBLE);
        return settings;
    }

    private static int icon(Activity screen, int item) {
        ImageView img = screen.findViewById(item).findViewById(R.id.my_item_right_img);
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachSettingIsKeptAndReadBack() {
        Store.Account ann = ChatScreens.user(server.store(), "Ann", 1);
        Store.Account bob = ChatScreens.user(server.store(), "Bob", 2);
        ChatScreens.signIn(ann);
        P2PMessageActivity chat = ChatScreens.openChat(bob);

        MsgChatSettingActivity settings = open(chat);
        runUntil(() -> "Bob".equals(((TextView) settings.findViewById(R.id.chat_settings_userinfo_nickname)).getText().toString()));
        for (int item : SWITCHES) {
            assertEquals(R.drawable.off, icon(settings, item));
            assertTrue(MeTabScreens.tap(settings.findViewById(item).findViewById(R.id.my_item_right_img)));
        }
        List<Set<Integer>> kept = Arrays.asList(ann.noPush, ann.feedBlocked, ann.translated,
                ann.follows, ann.blacklist, ann.pinned);
        runUntil(() -> kept.stream().allMatch(k -> k.contains(bob.uid)));
        for (Set<Integer> k : kept) {
            assertEquals(Collections.singleton(bob.uid), k);
        }

        MsgChatSettingActivity again = open(chat);
        for (int item : SWITCHES) {
            assertEquals(R.drawable.on, icon(again, item));
        }
    }
}

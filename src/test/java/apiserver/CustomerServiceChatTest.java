package apiserver;

import static apiserver.ChatScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import app.textfilter.MaskedTextCodec;

import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.component.home.activity.HomeActivity;
import yx.glo.pala.thirds.nim.business.session.activity.P2PChatNewCustomerServiceActivity;
import yx.glo.pala.thirds.nim.business.session.fragment.MessageFragment;

/**
 * The Me tab's customer-service button asks the server where its service is: the server names
 * the chat with its service account, which opens as the customer-service chat; a question typed
 * there reaches the service account.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceChatTest {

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
    public void questionReachesTheServiceAccount() {
        Store.Account ann = ChatScreens.user(server.store(), "Ann", 1);
        ChatScreens.signIn(ann);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(MeTabScreens.tap(((ViewGroup) home.findViewById(R.id.home_bottom)).getChildAt(4)));
        runUntil(() -> home.findViewById(R.id.rl_nobel_kefu) != null);
        assertTrue(MeTabScreens.tap(home.findViewById(R.id.rl_nobel_kefu)));

        Intent[] open = {null};
        runUntil(() -> (open[0] = ChatScreens.started(P2PChatNewCustomerServiceActivity.class)) != null);
        assertNotNull(open[0]);
        P2PChatNewCustomerServiceActivity chat = Robolectric.buildActivity(P2PChatNewCustomerServiceActivity.class, open[0]).setup().get();
        String service = "" + server.store().customerService().uid;
        MessageFragment fragment = (MessageFragment) chat.getSupportFragmentManager().findFragmentById(R.id.message_fragment_container);
        runUntil(() -> fragment.getEnergyData() != null);

        // The customer-service chat shows its own input and Send in place of the usual chat input;
        // Send shows once the input holds text.
        EditText edit = chat.findViewById(R.id.customer_service_edit_text);
        // The input has no click listener of its own (the tap only focuses it), so the click's result is not asked.
        MeTabScreens.tap(edit);
        assertTrue(edit.requestFocus());
        edit.setText("Where are my coins?");
        assertTrue(MeTabScreens.tap(chat.findViewById(R.id.customer_service_send_btn)));
        runUntil(() -> ImStore.get().messagesOf(service, "" + ann.uid).size() == 1);

        List<IMMessage> got = ImStore.get().messagesOf(service, "" + ann.uid);
        assertEquals(1, got.size());
        assertEquals("Where are my coins?", MaskedTextCodec.decodeMarked(got.get(0).getContent()));
    }
}

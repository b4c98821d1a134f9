package apiserver;

import static apiserver.ChatScreens.history;
import static apiserver.ChatScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity;
import yx.glo.pala.thirds.nim.business.session.fragment.MessageFragment;

/**
 * In the chat, the album among the more button's actions opens the system photo picker; the picked photo goes out as a
 * picture message: it shows in the chat and in the sender's history, and the other user receives
 * it in theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureMessageTest {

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
    public void pickedPhotoReachesTheOtherUser() throws IOException {
        Store.Account ann = ChatScreens.user(server.store(), "Ann", 1);
        Store.Account bob = ChatScreens.user(server.store(), "Bob", 2);
        ChatScreens.signIn(ann);
        P2PMessageActivity chat = ChatScreens.openChat(bob);
        MessageFragment fragment = (MessageFragment) chat.getSupportFragmentManager().findFragmentById(R.id.message_fragment_container);
        runUntil(() -> fragment.getEnergyData() != null);

        // The more button opens the actions; the second is the photo album.
        assertTrue(MeTabScreens.tap(chat.findViewById(R.id.im_bottom_more_btn)));
        runUntil(() -> chat.findViewById(R.id.actionsLayout) != null && ((ViewGroup) chat.findViewById(R.id.actionsLayout)).getChildCount() > 0);
        GridView actions = (GridView) ((ViewGroup) chat.findViewById(R.id.actionsLayout)).getChildAt(0);
        assertTrue(actions.performItemClick(actions.getAdapter().getView(1, null, actions), 1, 1));
        // The system picker's intent names no screen of the app.
        ShadowActivity.IntentForResult pick;
        do {
            pick = shadowOf(chat).getNextStartedActivityForResult();
        } while (pick != null && pick.intent.getComponent() != null);
        assertNotNull(pick);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sea.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        runUntil(() -> history(bob).size() == 1 && history(bob).get(0).getStatus() == MsgStatusEnum.success);

        IMMessage sent = history(bob).get(0);
        assertEquals(MsgTypeEnum.image, sent.getMsgType());
        assertEquals(photo.length(), new File(((ImageAttachment) sent.getAttachment()).getPath()).length());
        RecyclerView list = chat.findViewById(R.id.messageListView);
        List<IMMessage> shown = ((BaseQuickAdapter<IMMessage, ?>) list.getAdapter()).getData();
        assertEquals(sent.getUuid(), shown.get(shown.size() - 1).getUuid());
        // The picture shows in its own row, on Ann's side.
        runUntil(() -> ">".equals(ChatScreens.lastRow(chat)));
        assertEquals(">", ChatScreens.lastRow(chat));

        ChatScreens.signIn(bob);
        List<IMMessage> received = history(ann);
        assertEquals(1, received.size());
        assertEquals(MsgTypeEnum.image, received.get(0).getMsgType());
    }
}

package yx.glo.pala.utils.startup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import app.util.AppUtils;
import yx.glo.pala.R;
import yx.glo.pala.component.msg.session.extension.GiftAttachment;
import yx.glo.pala.component.msg.session.extension.IMWarnAttachment;
import yx.glo.pala.data.bean.Gift;

/**
 * With the IM started by the app's start-up, a gift that another user sends to the account signed
 * in on this device arrives as the app's gift attachment, and the app's message observer answers
 * a gift with magic balls with the hint it writes into the chat from the gift's fields.
 */
@RunWith(RobolectricTestRunner.class)
public class ImStartupReceiveTest {

    @Test
    public void giftFromAnotherUserReachesTheObserverAsGiftAttachment() {
        String ann = "8" + System.nanoTime() % 1_000_000;
        String bob = ann + "1";
        ImStore.get().registerAccount(ann, "ann-im-token");
        NIMClient.getService(AuthService.class).login(new LoginInfo(ann, "ann-im-token"));

        GiftAttachment gift = new GiftAttachment();
        gift.setSend_nickname("Bob");
        gift.setT_giftName("Rose");
        gift.setGiftNum(2);
        Gift ball = new Gift();
        ball.setT_giftName("Star");
        ball.setGiftNum(1);
        gift.setMagic_ball_list(Collections.singletonList(ball));
        ImStore.get().sendFrom(bob, MessageBuilder.createCustomMessage(ann, SessionTypeEnum.P2P, gift));
        shadowOf(Looper.getMainLooper()).idle();

        List<IMMessage> chat = NIMClient.getService(MsgService.class).queryMessageListExBlock(
                MessageBuilder.createEmptyMessage(bob, SessionTypeEnum.P2P, 0L), QueryDirectionEnum.QUERY_OLD, 10, true);
        assertEquals(2, chat.size());
        GiftAttachment received = (GiftAttachment) chat.get(0).getAttachment();
        assertEquals("Rose", received.getT_giftName());
        IMWarnAttachment hint = (IMWarnAttachment) chat.get(1).getAttachment();
        assertEquals("Bob " + AppUtils.getString(R.string.gift_send_push) + "Rosex2"
                + AppUtils.getString(R.string.gift_magic_bao) + "Starx1", hint.getMsg());
    }
}

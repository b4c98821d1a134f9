package nimkit;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import agora.GlobalHolder;
import yx.glo.pala.R;

/**
 * The tip that takes the place of a recalled message: "you" when the user recalled their own
 * message, else the sender's nick.
 */
public class RevokeMessageHelper {

    public static String getRevokeTip(IMMessage item, String revokeAccount) {
        if (item.getDirect() == MsgDirectionEnum.Out) {
            return GlobalHolder.getContext().getString(R.string.revoke_tip_self);
        }
        String nick = item.getFromNick();
        if (nick == null || nick.isEmpty()) {
            nick = revokeAccount;
        }
        return GlobalHolder.getContext().getString(R.string.revoke_tip_other, nick);
    }
}

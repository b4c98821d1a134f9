package yx.glo.pala.thirds.nim.api.model.main;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Whether this process shows the chat (its screens and helpers are set up); clear forgets that on
 * log out and tells the IM that no session is open.
 */
public class MainSessionHelper {

    private static final MainSessionHelper INSTANCE = new MainSessionHelper();

    private boolean active;

    public static MainSessionHelper getInstance() {
        return INSTANCE;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void clear() {
        active = false;
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }
}

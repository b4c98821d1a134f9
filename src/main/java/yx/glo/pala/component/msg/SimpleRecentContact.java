package yx.glo.pala.component.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * A recent contact the app makes itself (the fixed entries of the message list, or a session the user
 * just wrote to): a one-to-one session with no message yet, nothing unread. Subclasses give the
 * contact id, account and nick.
 */
public abstract class SimpleRecentContact implements RecentContact {

    @Override
    public String getContactId() {
        return "";
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.P2P;
    }

    @Override
    public String getFromAccount() {
        return "";
    }

    @Override
    public String getFromNick() {
        return "";
    }

    @Override
    public String getRecentMessageId() {
        return "";
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return MsgTypeEnum.text;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    @Override
    public void setMsgStatus(MsgStatusEnum msgStatus) {
        this.msgStatus = msgStatus;
    }

    private MsgStatusEnum msgStatus = MsgStatusEnum.success;

    @Override
    public String getContent() {
        return "";
    }

    @Override
    public MsgAttachment getAttachment() {
        return null;
    }

    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public int getUnreadCount() {
        return 0;
    }
}

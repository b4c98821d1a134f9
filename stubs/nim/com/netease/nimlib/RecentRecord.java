/* Stands in for the IM SDK (NetEase NIM): a recent contact of the in-process store; it reads its
 * last message. */
package com.netease.nimlib;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

final class RecentRecord implements RecentContact {
    final String contactId;
    final SessionTypeEnum sessionType;
    MessageRecord last;
    int unreadCount;

    RecentRecord(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return last.fromAccount;
    }

    @Override
    public String getFromNick() {
        return last.fromNick;
    }

    @Override
    public String getRecentMessageId() {
        return last.uuid;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return last.msgType;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return last.status;
    }

    @Override
    public void setMsgStatus(MsgStatusEnum msgStatus) {
        last.status = msgStatus;
    }

    @Override
    public String getContent() {
        return last.content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return last.attachment;
    }

    @Override
    public long getTime() {
        return last.time;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }
}

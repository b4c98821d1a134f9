/*
 * Pairs a RecentContact with an int message type, using the constants 0 for system and 1 for like.
 */
package yx.glo.pala.thirds.nim.bean;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public class RecentConstactBean {
    public static final int MESSAGE_TYPE_SYSTEM = 0;
    public static final int MESSAGE_TYPE_LIKE = 1;
    /**
     * Starts at 0, so an unset bean reads as MESSAGE_TYPE_SYSTEM; the setter accepts any int.
     */
    private int messageType;
    private RecentContact recentContact;

    public int getMessageType() {
        return messageType;
    }

    public RecentContact getRecentContact() {
        return recentContact;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setRecentContact(RecentContact recentContact) {
        this.recentContact = recentContact;
    }
}

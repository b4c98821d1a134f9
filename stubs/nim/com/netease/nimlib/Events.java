/* Stands in for the IM SDK (NetEase NIM): names of the events that the stand-in's observers get. */
package com.netease.nimlib;

final class Events {
    static final String RECEIVE = "receive";
    static final String MSG_STATUS = "msgStatus";
    static final String RECENT_CONTACT = "recentContact";
    static final String RECENT_DELETED = "recentDeleted";
    static final String RECEIPT = "receipt";
    static final String CUSTOM_NOTIFICATION = "customNotification";
    static final String BROADCAST = "broadcast";
    static final String REVOKE = "revoke";
    static final String ATTACHMENT_PROGRESS = "attachmentProgress";
    static final String ONLINE_STATUS = "onlineStatus";
    static final String FRIEND_CHANGED = "friendChanged";
    static final String ROOM_MESSAGE = "roomMessage";
    static final String ROOM_STATUS = "roomStatus";
    static final String ROOM_KICKOUT = "roomKickout";

    private Events() {
    }
}

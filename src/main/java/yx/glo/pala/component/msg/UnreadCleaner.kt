package yx.glo.pala.component.msg

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import yx.glo.pala.component.msg.newmsg.manager.NewMsgManager

/**
 * Clears the unread messages of a session that the list opens on another screen (official
 * messages, the moments square): only when it has any, and then the unread counts are synced.
 */
object UnreadCleaner {

    fun clearUnread(contactId: String?, sessionType: SessionTypeEnum, unreadCount: Int) {
        if (contactId.isNullOrEmpty() || unreadCount <= 0) {
            return
        }
        NIMClient.getService(MsgService::class.java).clearUnreadCount(contactId, sessionType)
        NewMsgManager.getInstance().requestSync()
    }
}

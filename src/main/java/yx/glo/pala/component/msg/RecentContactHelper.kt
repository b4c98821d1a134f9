package yx.glo.pala.component.msg

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum

/**
 * Questions the chat screen asks about a session before the user has written: whether it is among
 * the recent sessions, and whether any message of it is stored on this device.
 */
object RecentContactHelper {

    fun isRecentContact(account: String?): Boolean {
        if (account.isNullOrEmpty()) {
            return false
        }
        val recents = NIMClient.getService(MsgService::class.java).queryRecentContactsBlock() ?: return false
        return recents.any { it.contactId == account }
    }

    fun hasMessages(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) {
            return false
        }
        val anchor = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, System.currentTimeMillis())
        val messages = NIMClient.getService(MsgService::class.java)
            .queryMessageListExBlock(anchor, QueryDirectionEnum.QUERY_OLD, 1, true)
        return !messages.isNullOrEmpty()
    }
}

package yx.glo.pala.component.msg.newmsg.manager

import avatar.AvatarUrlResolver
import com.netease.nimlib.sdk.msg.model.RecentContact
import yx.glo.pala.data.bean.msg.SearchResult

/**
 * Searches the message page's recent contacts by keyword: a contact matches when the remark the
 * user gave it, its nickname or its uid contains the keyword (case ignored). Results keep the
 * order of the contacts.
 */
class RecentContactSearcher private constructor() {

    companion object {
        private val INSTANCE = RecentContactSearcher()

        @JvmStatic
        fun getInstance(): RecentContactSearcher = INSTANCE
    }

    /**
     * A blank keyword matches nothing.
     */
    fun searchRecentContacts(searchKey: String, contacts: List<RecentContact>): List<SearchResult> {
        val key = searchKey.trim()
        if (key.isEmpty()) {
            return emptyList()
        }
        val results = ArrayList<SearchResult>()
        for (contact in contacts) {
            val uid = contact.contactId ?: continue
            val remark = UserShipManager.getInstance().getRemarkName(uid)
            val nickname = AvatarUrlResolver.getDisplayName(uid, contact.sessionType)
            if (remark?.contains(key, true) == true
                || nickname?.contains(key, true) == true
                || uid.contains(key, true)
            ) {
                results.add(SearchResult(uid, AvatarUrlResolver.getAvatarUrl(uid), nickname, remark))
            }
        }
        return results
    }
}

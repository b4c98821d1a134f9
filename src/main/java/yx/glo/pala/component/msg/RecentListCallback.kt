/*
 * Receives each updated recent contact list, which may be null.
 */
package yx.glo.pala.component.msg

import com.netease.nimlib.sdk.msg.model.RecentContact

interface RecentListCallback {
    fun onRecentContactsChanged(list: List<RecentContact>?)
}

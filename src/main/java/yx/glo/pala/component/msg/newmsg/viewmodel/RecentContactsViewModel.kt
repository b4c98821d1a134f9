package yx.glo.pala.component.msg.newmsg.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.nimlib.sdk.msg.model.RecentContact
import yx.glo.pala.component.msg.AppRecentManager
import yx.glo.pala.component.msg.RecentListCallback
import yx.glo.pala.component.msg.newmsg.manager.UserShipManager

/**
 * The recent contacts of the message tab, shared by the pages of one activity: the list the recent
 * handler delivers, narrowed and ordered by the filter picked in the sort popup (time: all by last
 * message; session: sessions with unread messages; friend: friends; online: users online now).
 */
class RecentContactsViewModel : ViewModel() {

    private enum class Filter { NONE, TIME, SESSION, FRIEND, ONLINE }

    private val recentLiveData = MutableLiveData<List<RecentContact>>()

    private var filter = Filter.NONE

    /** The handler's last list, before filtering. */
    private var source: List<RecentContact> = emptyList()

    private val callback = object : RecentListCallback {
        override fun onRecentContactsChanged(list: List<RecentContact>?) {
            source = list ?: emptyList()
            publish()
        }
    }

    init {
        AppRecentManager.getInstance().ensureRecentHandler()
        AppRecentManager.getInstance().registerRecentListener(callback, true)
        AppRecentManager.getInstance().refreshRecent()
    }

    fun getRecentLiveData(): LiveData<List<RecentContact>> = recentLiveData

    fun setTimeSort(enable: Boolean) = choose(Filter.TIME, enable)

    fun setSessionSort(enable: Boolean) = choose(Filter.SESSION, enable)

    fun setFriendSort(enable: Boolean) = choose(Filter.FRIEND, enable)

    fun setOnlineSort(enable: Boolean) = choose(Filter.ONLINE, enable)

    fun resetSort() = choose(Filter.NONE, true)

    private fun choose(chosen: Filter, enable: Boolean) {
        filter = if (enable) chosen else Filter.NONE
        publish()
    }

    private fun publish() {
        val list = when (filter) {
            Filter.NONE -> source
            Filter.TIME -> source.sortedByDescending { it.time }
            Filter.SESSION -> source.filter { it.unreadCount > 0 }
            Filter.FRIEND -> source.filter { AppRecentManager.isFriendAccount(it.contactId) }
            Filter.ONLINE -> source.filter { UserShipManager.getInstance().isOnline(it.contactId) }
        }
        recentLiveData.postValue(list)
    }

    override fun onCleared() {
        AppRecentManager.getInstance().registerRecentListener(callback, false)
        super.onCleared()
    }
}

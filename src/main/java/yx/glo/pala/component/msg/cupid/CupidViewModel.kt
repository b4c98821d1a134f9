/*
 * Keeps a sorted list of recent IM contacts for the screen, drives per-row countdown labels and
 * runs two HTTP lookups. The init block registers contactListener with AppRecentManager and asks
 * for a refresh. Each callback sorts the list with contactComparator and posts it to
 * recentContacts on the main thread. The same init starts one long-running CountDownTimer that
 * ticks every second over layoutTimers, which bindTimer fills and empties as views are bound.
 * onCleared unregisters the listener and cancels the timer.
 */
package yx.glo.pala.component.msg.cupid

import android.app.Application
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.events2.SingleLiveEvent2
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.viewmodel.ErrorViewModel
import app.log.Logger2
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.friend.FriendServiceObserve
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify
import com.netease.nimlib.sdk.msg.model.RecentContact
import http.ApiClient
import net.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import yx.glo.pala.component.msg.AppRecentManager
import yx.glo.pala.component.msg.RecentListCallback
import yx.glo.pala.component.msg.newmsg.manager.UserShipManager
import yx.glo.pala.data.bean.UserShipHttpResponse
import yx.glo.pala.data.bean.http.im.CupidHeartNumData
import yx.glo.pala.data.bean.http.im.CupidHeartNumResponse
import yx.glo.pala.data.bean.im.CupidTimer
import yx.glo.pala.thirds.nim.bean.SystemMessageConfig
import java.util.Collections

class CupidViewModel(context: Application) : ErrorViewModel(context) {

    companion object {
        /**
         * Pads values below 10 with one leading zero, so 5 gives "05" and 42 gives "42"; wider
         * values pass through whole.
         */
        fun formatTwoDigits(t: Long): String {
            return if (t < 10) "0$t" else "$t"
        }
    }

    private var application: Application = context
    /**
     * Holds the sorted contacts; it is only written on the main thread, by sortAndPostContacts.
     */
    val recentContacts = MutableLiveData<List<RecentContact>?>()
    /**
     * Receives 200 after an online-status query whose result is 1; nothing here sends any other
     * value.
     */
    val onlineFlagData = SingleLiveEvent2<Int?>()
    val heartNumData = SingleLiveEvent2<CupidHeartNumData?>()
    /**
     * Maps each bound countdown TextView to its timer data. Every tick reads and prunes it, and
     * binding the same view again replaces its entry.
     */
    private var layoutTimers = HashMap<TextView, CupidTimer>()
    private var countDownTimer: CountDownTimer? = null
    private val tag = "CupidViewModel"
    /**
     * A null list from the manager becomes an empty one before sorting.
     */
    private val contactListener = object : RecentListCallback {
        override fun onRecentContactsChanged(contacts: List<RecentContact>?) {
            sortAndPostContacts(contacts ?: ArrayList())
        }
    }

    /**
     * Orders contacts by fixed priority: contact id "10040" first, then the active-center,
     * custom-service and little-helper ids from SystemMessageConfig, each above all later ones.
     * Other pairs put up-flagged contacts first, then the newest time first. Example: times 2000
     * and 1000 give a positive difference, so the result is -1 and the 2000 contact sorts ahead.
     */
    private val contactComparator = Comparator<RecentContact> { o1, o2 ->
        if (o1.contactId == "10040") {
            return@Comparator -1
        } else if (o2.contactId == "10040") {
            return@Comparator 1
        }
        if (o1.contactId == SystemMessageConfig.getActiveCenter()) {
            return@Comparator -1
        } else if (o2.contactId == SystemMessageConfig.getActiveCenter()) {
            return@Comparator 1
        }
        if (o1.contactId == SystemMessageConfig.getCustomServiceUid()) {
            return@Comparator -1
        } else if (o2.contactId == SystemMessageConfig.getCustomServiceUid()) {
            return@Comparator 1
        }
        if (o1.contactId == SystemMessageConfig.getLittleHelper()) {
            return@Comparator -1
        } else if (o2.contactId == SystemMessageConfig.getLittleHelper()) {
            return@Comparator 1
        }
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true")
        // Both flags come from UserShipManager, which queryOnlineStatus updates through
        // updateShips.
        val newUp = UserShipManager.getInstance().isUp(o1.contactId)
        val oldUp = UserShipManager.getInstance().isUp(o2.contactId)
        if (newUp == oldUp) {
            val time: Long = o1.time - o2.time
            if (time == 0L) {
                return@Comparator 0
            }
            return@Comparator if (time > 0) {
                -1
            } else {
                1
            }
        } else if (newUp) {
            return@Comparator -1
        } else if (oldUp) {
            return@Comparator 1
        }
        0
    }

    /**
     * Sorts in place. An exception from sorting, such as one from an unmodifiable list, is logged,
     * and the list is posted in whatever order it is in. Launching on Dispatchers.Main lets the
     * callback arrive on any thread.
     */
    private fun sortAndPostContacts(contacts: List<RecentContact>) {
        try {
            Collections.sort(contacts, contactComparator)
        } catch (exception: Exception) {
            Logger2.d(exception)
        }
        MainScope().launch(Dispatchers.Main) {
            this@CupidViewModel.recentContacts.value = contacts
        }
    }


    /**
     * 每个uid后都以,结尾
     */
    fun joinUids(list: List<String?>): String {
        // Follows every id with a comma, the last one included: ["a","b"] gives "a,b,", and a null
        // entry is written as "null,".
        val builder = StringBuilder()
        for (i in list) {
            builder.append(i).append(",")
        }
        return builder.toString()
    }

    /**
     * Only logs the changes. The !! means both the added-or-updated list and the deleted list must
     * be non-null, or it throws.
     */
    private var friendObserver: Observer<FriendChangedNotify> = Observer { notify ->
        val addedOrUpdatedFriends = notify.addedOrUpdatedFriends
        Logger2.e(tag, "=========增加或者发生变更的好友关系=========")
        for (account in addedOrUpdatedFriends!!) {
            Logger2.e(tag, "account:" + account.account + "," +
                    "extension:" + account.extension + "," +
                    "serverExtension:" + account.serverExtension)
            account.extension?.let {
                for ((key, value) in it) {
                    Logger2.e(tag, "extension====>$key,$value")
                }
            }
        }
        Logger2.e(tag, "=========增加或者发生变更的好友关系 end=========")
        Logger2.e("=========被删除的的好友关系=========")
        val deletedFriends = notify.deletedFriends
        for (account in deletedFriends!!) {
            Logger2.e(tag, "account:$account")
        }
        Logger2.e("=========被删除的的好友关系 end=========")
    }

    /**
     * Pass true to subscribe friendObserver and false to unsubscribe. onCleared does not
     * unsubscribe, so callers must pair the calls.
     */
    fun observeFriendChanges(register: Boolean) {
        NIMClient.getService(FriendServiceObserve::class.java).observeFriendChangedNotify(friendObserver, register)
    }

    /**
     * Sends all ids as one comma-joined uids parameter. Only a response with result 1 updates
     * UserShipManager and emits 200.
     */
    fun queryOnlineStatus(userIds: List<String?>) {
        val post = AppUtils.getCommonParams()!!
        post["uids"] = joinUids(userIds)
        val url = DomainConfig.getAPIUrl("/social/friend/friendOnlineFlg")
        HttpClient.get(url, RequestParams(post), object : JSONHttpResponseHandler<Any?>(UserShipHttpResponse::class.java) {

            override fun onSuccess(httpResp: HttpBaseResponse) {
                if (httpResp.result == 1) {
                    val response = httpResp as UserShipHttpResponse
                    UserShipManager.getInstance().updateShips(response.data)
                    onlineFlagData.value = 200
                }
            }
        })
    }

    /**
     * With add true and non-null data, it draws the remaining time at once and then registers the
     * view so ticks keep it current. With add false, it drops the view. end_time is compared in
     * seconds, so it is multiplied by 1000 against currentTimeMillis.
     */
    fun bindTimer(tv: TextView?, data: CupidTimer?, add: Boolean) {
        if (tv == null) {
            return
        }
        if (add) {
            if (data == null) {
                return
            }
            setCountdownText(data.end_time * 1000 - System.currentTimeMillis(), tv)
            layoutTimers[tv] = data
        } else {
            layoutTimers.remove(tv)
        }
    }

    /**
     * Unregisters contactListener before clearing the timers, so later contact callbacks no longer
     * reach this model.
     */
    override fun onCleared() {
        super.onCleared()
        AppRecentManager.getInstance().registerFriendListener(contactListener, false)
        cancelTimers()
    }

    init {
        AppRecentManager.getInstance().ensureRecentHandler()
        AppRecentManager.getInstance().registerFriendListener(contactListener, true)
        AppRecentManager.getInstance().refreshRecent()
        if (null != countDownTimer) cancelTimers()
        // A Long.MAX_VALUE duration means the timer does not finish in practice, so onFinish stays
        // empty and only cancelTimers stops it.
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onFinish() {
            }

            override fun onTick(millisUntilFinished: Long) {
                // An explicit iterator lets expired entries be removed during the walk. An entry
                // whose remaining time is zero or less hides its layout and leaves the map. The
                // text goes to next.value.tv, not to the map key.
                val iterator: MutableIterator<MutableMap.MutableEntry<TextView, CupidTimer>> = layoutTimers.entries.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val countDownTime = next.value.end_time * 1000 - System.currentTimeMillis()
                    if (countDownTime <= 0) {
                        next.value.layout?.visibility = View.GONE
                        iterator.remove()
                    }
                    setCountdownText(countDownTime, next.value.tv)
                }
            }
        }
        countDownTimer!!.start()
    }

    fun fetchHeartNumData() {
        val post = AppUtils.getCommonParams()
        val url = DomainConfig.getAPIUrl("/social/im/miriTraIndex")
        // On failure, null is posted so observers can tell it apart from data. On success, the
        // response is cast and its data posted without checking the result code.
        ApiClient.get2(url, RequestParams(post!!), object : JSONHttpResponseHandler<Any?>(CupidHeartNumResponse::class.java) {
            override fun onSuccess(httpResp: HttpBaseResponse) {
                httpResp as CupidHeartNumResponse
                heartNumData.value = httpResp.data
            }

            override fun onFailure(errorResponse: Throwable) {
                heartNumData.value = null
            }
        })
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds. Days are subtracted but not
     * shown. Example: 90061000 ms is 1 day, 1 h, 1 m and 1 s, and is shown as "01:01:01".
     */
    private fun setCountdownText(realTime: Long, tv: TextView?) {
        val day = realTime / (1000 * 60 * 60 * 24)
        val h = (realTime - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
        val m = (realTime - day * (1000 * 60 * 60 * 24) - h * (1000 * 60 * 60)) / (1000 * 60)
        val s = (realTime -
                day * (1000 * 60 * 60 * 24) -
                h * (1000 * 60 * 60) -
                m * (1000 * 60)) / 1000
        tv?.text = "${formatTwoDigits(h)}:${formatTwoDigits(m)}:${formatTwoDigits(s)}"
    }

    /**
     * Also clears layoutTimers, so views must be bound again through bindTimer after this.
     */
    private fun cancelTimers() {
        countDownTimer?.cancel()
        layoutTimers.clear()
    }
}

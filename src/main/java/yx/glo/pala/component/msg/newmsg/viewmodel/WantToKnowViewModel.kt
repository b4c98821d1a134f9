/*
 * Keeps a sorted list of recent chat contacts for a screen and offers bulk actions on it. On
 * creation it registers a listener with AppRecentManager, and each change re-sorts the list off
 * the main thread by a fixed pinning order before publishing it to contacts. The clear actions
 * walk the last published contacts value and then call AppRecentManager.reloadRecent. Two HTTP
 * calls report a free check and online status through single-shot events, and onCleared removes
 * the listener.
 */
package yx.glo.pala.component.msg.newmsg.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import net.HttpClient
import app.log.Logger2
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.viewmodel.ErrorViewModel
import app.viewmodel.SingleLiveEvent
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import yx.glo.pala.component.msg.AppRecentManager
import yx.glo.pala.component.msg.RecentListCallback
import yx.glo.pala.component.msg.newmsg.manager.UserShipManager
import pala.component.msg.session.SessionUtils
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.UserShipHttpResponse
import yx.glo.pala.data.bean.http.CheckIsFreeResponse
import yx.glo.pala.thirds.nim.bean.SystemMessageConfig

class WantToKnowViewModel(private var context: Application) : ErrorViewModel(context) {
    private val tag = "WantToKnowViewModel"

    /**刷新会话列表*/
    val contacts = MutableLiveData<List<RecentContact>>()

    /**好友在线状态*/
    val onlineStatus = SingleLiveEvent<Int>()

    /**查询是否免费*/
    val freeData = SingleLiveEvent<CheckIsFreeResponse.Data>()

    /**
     * A null list from the manager is sorted as an empty list, so observers receive an empty list
     * instead of keeping stale contacts.
     */
    private val contactListener = object :RecentListCallback{
        override fun onRecentContactsChanged(list: List<RecentContact>?) {
            list?.let {
                sortContacts(it.toMutableList())
            } ?: sortContacts(mutableListOf())
        }
    }

    init {
        val recentManager = AppRecentManager.getInstance()
        // Passing true registers the listener; onCleared passes false with this same object to
        // remove it, so the field must keep one instance.
        recentManager.registerStatusListener(contactListener, true)
        recentManager.refreshCountdown()
    }

    /**
     * Order: contact id 10040, then the active center, custom service, little helper and
     * popularity helper ids from SystemMessageConfig, then contacts that UserShipManager marks as
     * up, then newest last-message time. Each pinned id is checked for o1 before o2, so when both
     * sides are pinned, the earlier check decides.
     */
    private val contactComparator = Comparator<RecentContact> { o1, o2 -> compareContacts(o1, o2)}

    /** 会话比较规则 */
    private fun compareContacts(o1: RecentContact, o2: RecentContact): Int {
        //固定会话置顶
        if(o1.contactId.equals("10040")) return -1
        if(o2.contactId.equals("10040")) return 1
        //主播动态小助手
        if(o1.contactId.equals(SystemMessageConfig.getActiveCenter())) return -1
        if(o2.contactId.equals(SystemMessageConfig.getActiveCenter())) return 1
        //客服置顶
        if(o1.contactId.equals(SystemMessageConfig.getCustomServiceUid())) return -1
        if(o2.contactId.equals(SystemMessageConfig.getCustomServiceUid())) return 1
        //业务小助手 数字小助手
        if(o1.contactId.equals(SystemMessageConfig.getLittleHelper())) return -1
        if(o2.contactId.equals(SystemMessageConfig.getLittleHelper())) return 1
        if(o1.contactId.equals(SystemMessageConfig.getPopularityLittleHelper())) return -1
        if(o2.contactId.equals(SystemMessageConfig.getPopularityLittleHelper())) return 1

        //使用旧版归并排序
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true")
        val isO1Up = UserShipManager.getInstance().isUp(o1.contactId)
        val isO2Up = UserShipManager.getInstance().isUp(o2.contactId)
        // When both or neither contact is up, they are ordered by time with the newest first. For
        // example, if o1.time is 2000 and o2.time is 1000, then l is 1000, so the result is -1 and
        // o1 sorts first.
        if(isO1Up==isO2Up){
                //按照最后一条消息时间排序
                val l = o1.time - o2.time
                return when {
                    l == 0L -> 0
                    l > 0 -> -1
                    else -> 1
                }
        }else{
            return if(isO1Up){
                -1
            }else{
                if(isO2Up){
                    1
                }else{
                    0
                }
            }
        }
    }

    /** 对最近联系人列表进行排序并更新 */

    private fun sortContacts(recentContacts: MutableList<RecentContact>) {
        // The caller's list is sorted in place on Dispatchers.Default, then assigned on the main
        // thread, because LiveData.value must be set there.
        MainScope().launch(Dispatchers.Default) {
            try {
                // If the sort throws, the exception is logged and the list is still published in
                // whatever order it holds.
                recentContacts.sortWith(contactComparator)
            }catch (e: Exception){
                Logger2.logException(e)
            }
            withContext(Dispatchers.Main) {
                contacts.value = recentContacts
            }
        }
    }


    //清除所有的未读消息
    fun clearUnreadCounts(){
        // Only P2P sessions with a positive unread count are cleared. If contacts is null, the
        // loop is skipped but the reload still runs.
        contacts.value?.let {
            for(recentContact in it){
                if(recentContact.unreadCount>0){
                    NIMClient.getService(MsgService::class.java)
                        .clearUnreadCount(recentContact.contactId, SessionTypeEnum.P2P)
                }
            }
        }

        AppRecentManager.reloadRecent()
    }

    //删除所有的会话
    fun clearAllSessions(){
        // Every session in the last published list is deleted, not the result of a fresh query.
        contacts.value?.let {
            for(recentContact in it){
               SessionUtils.deleteRecentContact(recentContact)
            }
        }
        AppRecentManager.reloadRecent()
    }

    //检验是否免费
    fun checkIsFree(){
        // The request is sent only when the logged-in user's sex is 1; otherwise nothing is
        // published.
        if(UserLoginInfo.getInstance().sex==1){
            val params = AppUtils.getCommonParams()!!
            params["type"] = "4"
            val url = DomainConfig.getAPIUrl("/social/mission/checkIsFree")
            HttpClient.get(url, RequestParams(params), object :
                JSONHttpResponseHandler<HttpBaseResponse>(CheckIsFreeResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    val checkIsFreeResponse = response as CheckIsFreeResponse
                    // freeData is set only when result is 1; any other result is dropped without
                    // notice.
                    if (checkIsFreeResponse.result == 1) {
                        freeData.value = checkIsFreeResponse.data
                    }
                }
            })
        }
    }

    override fun onCleared() {
        super.onCleared()
        AppRecentManager.getInstance().registerStatusListener(contactListener, false)
    }

    /**
     * A comma follows each id, so ["a", "b"] becomes "a,b," and an empty list becomes an empty
     * string.
     */
    fun joinUserIds(list: List<String>): String {
        val sb = StringBuilder()
        for (userId in list) {
            sb.append(userId)
            sb.append(",")
        }
        return sb.toString()
    }

    //获取用户在线状态
    fun fetchOnlineStatus(userIds: List<String>){
        val params = AppUtils.getCommonParams()!!
        params["uids"] = joinUserIds(userIds)
        val url = DomainConfig.getAPIUrl("/social/friend/friendOnlineFlg")
        HttpClient.get(
            url,
            RequestParams(params),
            object : JSONHttpResponseHandler<Any>(UserShipHttpResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    if (response.result == 1) {
                        val userShipHttpResponse = response as UserShipHttpResponse
                        // Ship data is stored in UserShipManager before onlineStatus fires with
                        // 200, so observers and isUp in compareContacts see the updated state.
                        UserShipManager.getInstance().updateShips(userShipHttpResponse.data)
                        onlineStatus.value = 200
                    }
                }
            })
    }
}

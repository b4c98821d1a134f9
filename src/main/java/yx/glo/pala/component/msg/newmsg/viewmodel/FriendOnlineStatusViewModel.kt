package yx.glo.pala.component.msg.newmsg.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import net.HttpClient
import yx.glo.pala.component.msg.newmsg.manager.UserShipManager
import yx.glo.pala.data.bean.UserShipHttpResponse

/**
 * Asks the server for the online state of the contacts the message list shows; each answer updates
 * the users' ship data and then [unreadCount] (the list redraws its rows on it).
 */
class FriendOnlineStatusViewModel : ViewModel() {

    val unreadCount = MutableLiveData<Int>()

    fun requestFriendOnlineStatus(userIds: List<String>) {
        if (userIds.isEmpty()) {
            return
        }
        val params = AppUtils.getCommonParams()!!
        params["uids"] = userIds.joinToString(",")
        val url = DomainConfig.getAPIUrl("/social/friend/friendOnlineFlg")
        HttpClient.get(
            url,
            RequestParams(params),
            object : JSONHttpResponseHandler<Any>(UserShipHttpResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    if (response.result == 1) {
                        UserShipManager.getInstance().updateShips((response as UserShipHttpResponse).data)
                        unreadCount.value = userIds.size
                    }
                }
            })
    }
}

/*
 * Fetches audience details for a room from the server and merges them into LiveRoomManager's user
 * map. loadAudienceData posts the comma-joined uids and room id with the common parameters. On a
 * result of 1 with non-empty data, it passes the list to cacheRoomMembers and then runs the
 * callback.
 */
@file:JvmName("RoomAudienceHelper")

package yx.glo.pala.component.vlive.helper

import app.urlconfig.DomainConfig
import net.HttpClient
import app.util.AppUtils
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.data.bean.LiveOnlineListResponse
import yx.glo.pala.data.bean.RoomUserInfo

/**
 * 加载观众数据，并更新到 LiveRoomManager 的 usersById 缓存中。
 *
 * @param roomId   当前房间 ID
 * @param uids     需要查询的用户 ID 列表
 * @param callback 更新完成后回调，用于通知 UI 刷新
 */
fun loadAudienceData(
    roomId: String?,
    uids: List<String>,
    callback: (() -> Unit)?,
) {
    // With a null or empty room id, no request is sent and the callback never runs.
    if (roomId.isNullOrEmpty()) return

    // The common parameter map is asserted non-null, then uids and roomid are added to it.
    val params = AppUtils.getCommonParams()!!.also {
        it["uids"] = joinWithComma(uids)
        it["roomid"] = roomId
    }

    val url = DomainConfig.getAPIUrl("/live/room/get_audience_data")
    HttpClient.post(url, RequestParams(params), object : JSONHttpResponseHandler<Any>(LiveOnlineListResponse::class.java) {
        override fun onSuccess(response: HttpBaseResponse) {
            // The callback runs only for result 1 with non-empty data; in every other case the UI
            // is not notified.
            if(response.result==1) {
                val resp = response as LiveOnlineListResponse
                resp.data?.takeIf { it.isNotEmpty() }?.let {
                    cacheRoomMembers(it)
                    callback?.invoke()
                }
            }
        }
    })
}

/**
 * 将列表数据转成逗号拼接的字符串
 * */
fun joinWithComma(list: List<String>) = buildString {
    // Each uid is followed by a comma, so ["7","9"] becomes "7,9," and an empty list gives "".
    list.forEach { append(it).append(",") }
}

/**
 * 缓存房间观众数据，只更新已存在的用户
 * */
fun cacheRoomMembers(roomMembers: List<RoomUserInfo>) {
    // Locks on the shared Unit object, so concurrent calls of this function run one at a time.
    synchronized(Unit) {
        LiveRoomManager.getInstance().userMap.also { map ->
            roomMembers.forEach {
                // Only users already in the map are replaced. For example, with map {7} and
                // response {7,9}, only 7 is updated.
                if (map.containsKey(it.uid)) {
                    map.put(it.uid, it)
                }
            }
        }
    }
}

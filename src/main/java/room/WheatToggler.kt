/*
 * Flips the current room's free-on-wheat setting through one server request. The new value is
 * mirrored into the local room info only after the server confirms it.
 */
package room

import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import app.urlconfig.DomainConfig
import app.util.AppUtils
import http.ApiClient
import yx.glo.pala.component.vlive.LiveRoomManager

/** 切换当前房间的自由上麦状态，请求成功后同步本地房间信息 */
fun toggleFreeOnWheat() {
    val commonParams: MutableMap<String, String> = AppUtils.getCommonParams()
    val isFreeOnWheat = LiveRoomManager.getInstance().roomBaseInfo.is_free_on_wheat
    commonParams["roomid"] = LiveRoomManager.getInstance().roomId
    // A value of 0 becomes 1 and any other value becomes 0, so a stored 2, for example, is
    // switched off.
    val operate = if (isFreeOnWheat == 0) 1 else 0
    commonParams["operate"] = operate.toString()
    ApiClient.get2(
        DomainConfig.prefixApiUrl("/party/admin/free_on_wheat"),
        RequestParams(commonParams),
        object : JSONHttpResponseHandler<Any?>(HttpBaseResponse::class.java) {
            override fun onSuccess(httpResponse: HttpBaseResponse) {
                // Only result 1 updates local state; any other result or a failed request leaves
                // it unchanged.
                if (httpResponse.result == 1) {
                    LiveRoomManager.getInstance().roomBaseInfo?.is_free_on_wheat = operate
                }
            }
        }
    )
}

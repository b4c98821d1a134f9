/*
 * Sends three live-room requests, each a GET through ApiClient, and passes the result to a
 * RequestCallback2. Each method starts from the common app parameters, adds its own fields, and
 * pairs the URL with a nested JSONHttpResponseHandler. That handler casts the parsed
 * HttpBaseResponse to the expected type and calls onSuccess or onFailed. Failure messages differ:
 * token and start-live failures carry the localized network error text, while room-extend failures
 * and null responses carry an empty string. All callbacks are optional and are skipped when null.
 */
package yx.glo.pala.component.vlive.ui.live

import android.text.TextUtils
import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import room.view.RequestCallback2
import yx.glo.pala.R
import yx.glo.pala.component.common.LoveClubApplication
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle
import yx.glo.pala.data.bean.http.AnchorLiveResponse
import yx.glo.pala.data.bean.http.chatroom.LiveRoomBaseInfoResponse
import yx.glo.pala.data.bean.http.chatroom.LiveRoomExtendInfoResponse

class LiveApi {

     /**
      * Asks for a guest live token for a room; liveStyle is accepted but not sent.
      */
     fun requestLiveToken(
        roomid: String?,
        direction: String?,
        liveStyle: LiveStyle?,
        simplCallBack: RequestCallback2<LiveRoomBaseInfoResponse>?
      ) {
          val url: String = DomainConfig.prefixApiUrl("/party/guest/get_live_token")
          val params: MutableMap<String, String> = AppUtils.getCommonParams()
        // A null roomid or direction leaves that key out of the request instead of sending an
        // empty value.
        if (roomid != null) {
            params["roomid"] = roomid
        }
        if(direction != null){
            params["from"] = direction
        }

          val httpParams = RequestParams(
              params
          )
          ApiClient.get2(
              url,
              httpParams,
              LiveRoomInfoHandler(simplCallBack, LiveRoomBaseInfoResponse::class.java)
          )
      }

    /**
     * Turns the token response into a callback result; a missing response is reported as failure
     * with an empty message.
     */
    internal class LiveRoomInfoHandler(
        private val mCallback: RequestCallback2<LiveRoomBaseInfoResponse>?,
        c: Class<LiveRoomBaseInfoResponse>
    ) : JSONHttpResponseHandler<LiveRoomBaseInfoResponse>(
        c) {
        override fun onFailure(throwable: Throwable) {
            val errorMessage =
                LoveClubApplication.getApplication().getString(R.string.fail_to_net)
            mCallback?.onFailed(errorMessage)
        }

        override fun onSuccess(response: HttpBaseResponse?) {
            // The early return keeps a success from also triggering onFailed.
            response?.let {
                val baseInfoResponse = (it as LiveRoomBaseInfoResponse)
                mCallback?.onSuccess(baseInfoResponse)
                return
            }
            mCallback?.onFailed("")
        }
    }

     /**
      * Fetches extended room info for the room currently held by LiveRoomManager.
      */
     fun requestRoomExtend(
        from: String?,
        jumpType: String?,
        simplCallBack: RequestCallback2<LiveRoomExtendInfoResponse>?
     ) {
          val params: MutableMap<String, String> = AppUtils.getCommonParams()
         // The room id comes from the singleton manager, so the room must be set there before this
         // call.
         params["roomid"] = LiveRoomManager.getInstance().roomId
        // Null from and jumpType are sent as empty strings, so both keys are always present.
        params["from"] = from?:""
        params["jump_type"] = jumpType?:""
        val httpParams = RequestParams(
            params
        )
         ApiClient.get2(
             DomainConfig.prefixApiUrl("/party/guest/room_extent"
            ),
            httpParams,
            LiveRoomExtendInfoHandler(simplCallBack, LiveRoomExtendInfoResponse::class.java)
        )
      }

    /**
     * Its generic type is Any, while the class passed in is LiveRoomExtendInfoResponse, which
     * onSuccess casts to.
     */
    internal class LiveRoomExtendInfoHandler(
        private val mCallback: RequestCallback2<LiveRoomExtendInfoResponse>?,
        c: Class<LiveRoomExtendInfoResponse>
    ) : JSONHttpResponseHandler<Any>(
        c) {
        override fun onFailure(throwable: Throwable) {
            mCallback?.onFailed("")
        }

        /**
         * Here the response parameter is non-null, so there is no empty-response branch as in the
         * other handlers.
         */
        override fun onSuccess(response: HttpBaseResponse) {
            val baseInfoResponse = (response as LiveRoomExtendInfoResponse)
            mCallback?.onSuccess(baseInfoResponse)
        }
    }

     /**
      * Starts a broadcast as host with a room title, a live type and a device score.
      */
     fun startLive(
         liveTitle: String,
         liveStyle: LiveStyle?,
         device_score: Int,
         simplCallBack: RequestCallback2<AnchorLiveResponse>?
     ) {
        val url: String = DomainConfig.prefixApiUrl("/party/master/start_live")
         val params: MutableMap<String, String> = AppUtils.getCommonParams()
         // An empty title leaves out roomname.
         if (!TextUtils.isEmpty(liveTitle)) {
            params["roomname"] = liveTitle
        }
        // Concatenation turns a null liveStyle into the text "null" for live_type.
        params["live_type"] = ""+liveStyle?.type
         params["score"] = device_score.toString()
         val httpParams = RequestParams(params)
         ApiClient.get2(
             url,
             httpParams,
             AnchorLiveHandler(simplCallBack, AnchorLiveResponse::class.java)
         )
    }

    /**
     * Delivers the start-live result like LiveRoomInfoHandler, using the same network error text
     * on failure.
     */
    internal class AnchorLiveHandler(
        private val mCallback: RequestCallback2<AnchorLiveResponse>?,
        c: Class<AnchorLiveResponse>
    ) : JSONHttpResponseHandler<Any>(
        c) {
        override fun onFailure(throwable: Throwable) {
            val errorMessage =
                LoveClubApplication.getApplication().getString(R.string.fail_to_net)
            mCallback?.onFailed(errorMessage)
        }

        override fun onSuccess(response: HttpBaseResponse?) {
            response?.let {
                val anchorLiveResponse = (it as AnchorLiveResponse)
                mCallback?.onSuccess(anchorLiveResponse)
                return
            }
            mCallback?.onFailed("")
        }
    }
 }

/*
 * Adds a nullable RtcConfigListResponse payload to HttpBaseResponse and makes the whole response
 * Serializable.
 */
package yx.glo.pala.data.bean.live

import com.mt.http.bean.HttpBaseResponse
import java.io.Serializable
import yx.glo.pala.data.bean.http.room.RtcConfigListResponse

class StartLiveResponse : HttpBaseResponse(), Serializable {
    var data: RtcConfigListResponse? = null
}

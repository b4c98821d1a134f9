/*
 * Wraps a list of LiveDynamicBean entries in HttpBaseResponse, defaulting to an empty list.
 */
package yx.glo.pala.data.bean.live

import com.mt.http.bean.HttpBaseResponse
import java.io.Serializable

data class LiveDynamicResponse(var data: ArrayList<LiveDynamicBean>? = ArrayList()) : HttpBaseResponse(), Serializable

/*
 * Serializable HTTP response whose data field holds a LiveBoxInfo, defaulting to null.
 */
package yx.glo.pala.data.bean.live

import com.mt.http.bean.HttpBaseResponse
import java.io.Serializable

data class LiveBoxInfoResponse(var data: LiveBoxInfo? = null) : HttpBaseResponse(),Serializable

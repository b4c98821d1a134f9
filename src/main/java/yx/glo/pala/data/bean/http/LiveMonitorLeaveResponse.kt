/*
 * Extends HttpBaseResponse with a serializable, nullable LiveMonitorLeaveData payload, initially
 * null.
 */
package yx.glo.pala.data.bean.http

import com.mt.http.bean.HttpBaseResponse

import java.io.Serializable

class LiveMonitorLeaveResponse : HttpBaseResponse(), Serializable {
    var data: LiveMonitorLeaveData? = null
}

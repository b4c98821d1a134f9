/*
 * Extends HttpBaseResponse with a serializable, nullable LiveGameBoxData payload that starts null.
 */
package yx.glo.pala.data.bean.http

import com.mt.http.bean.HttpBaseResponse

import java.io.Serializable

class LiveGameBoxResponse : HttpBaseResponse(), Serializable {
    var data: LiveGameBoxData? = null
}

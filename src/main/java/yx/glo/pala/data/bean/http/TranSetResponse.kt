/*
 * Response wrapper whose data field holds a TranSetBean or stays null.
 */
package yx.glo.pala.data.bean.http

import com.mt.http.bean.HttpBaseResponse

class TranSetResponse : HttpBaseResponse() {
    var data: TranSetBean? = null
}

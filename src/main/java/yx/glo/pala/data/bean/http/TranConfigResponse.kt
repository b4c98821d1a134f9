/*
 * Response wrapper whose nullable data field holds an SttBean payload.
 */
package yx.glo.pala.data.bean.http

import com.mt.http.bean.HttpBaseResponse

class TranConfigResponse : HttpBaseResponse() {
    var data: SttBean? = null//专属任务界面数据
}

/*
 * Extends HttpBaseResponse with a data field holding LivePickBeanParent, null until assigned.
 */
package yx.glo.pala.data.bean.live

import com.mt.http.bean.HttpBaseResponse

class LivePickResponse : HttpBaseResponse() {
    var data: LivePickBeanParent? = null
}

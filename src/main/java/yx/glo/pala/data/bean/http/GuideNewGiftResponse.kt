/*
 * This open base response carries a nullable Int payload that starts at zero, and subclasses may
 * extend it.
 */
package yx.glo.pala.data.bean.http

import com.mt.http.bean.HttpBaseResponse

open class GuideNewGiftResponse: HttpBaseResponse() {
    var data: Int? = 0
}

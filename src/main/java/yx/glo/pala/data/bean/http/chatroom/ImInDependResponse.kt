/*
 * Response wrapper whose nullable data field holds an ImInDependInfo object.
 */
package yx.glo.pala.data.bean.http.chatroom

import com.mt.http.bean.HttpBaseResponse

open class ImInDependResponse : HttpBaseResponse() {
    var data: ImInDependInfo? = null
}

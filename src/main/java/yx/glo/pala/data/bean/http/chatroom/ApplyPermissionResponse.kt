/*
 * Response wrapper whose nullable data field holds an ApplyPermission object.
 */
package yx.glo.pala.data.bean.http.chatroom

import com.mt.http.bean.HttpBaseResponse

open class ApplyPermissionResponse : HttpBaseResponse() {
    var data: ApplyPermission? = null
}

/*
 * Response type whose data field carries nullable LiveRoleData with the three role flags.
 */
package yx.glo.pala.data.bean.http.chatroom

import com.mt.http.bean.HttpBaseResponse

class LiveRoleResponse: HttpBaseResponse() {
    var data: LiveRoleData? = null
}

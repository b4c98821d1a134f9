/*
 * Response wrapping LiveTaskData, so the guides sit at data.list and both levels are nullable.
 */
package yx.glo.pala.data.bean.http.chatroom

import com.mt.http.bean.HttpBaseResponse

open class LiveTaskResponse : HttpBaseResponse(){
    var data: LiveTaskData? = null
}

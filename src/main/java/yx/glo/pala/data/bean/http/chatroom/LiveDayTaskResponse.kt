/*
 * Response type that adds a nullable LiveDayTask payload, held in data, to HttpBaseResponse.
 */
package yx.glo.pala.data.bean.http.chatroom

import com.mt.http.bean.HttpBaseResponse

open class LiveDayTaskResponse : HttpBaseResponse() {
    var data: LiveDayTask? = null
}

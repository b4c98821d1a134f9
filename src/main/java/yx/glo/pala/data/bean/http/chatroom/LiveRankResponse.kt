/*
 * Response type whose data field carries a nullable LiveRankList, null until set.
 */
package yx.glo.pala.data.bean.http.chatroom

import com.mt.http.bean.HttpBaseResponse

open class LiveRankResponse : HttpBaseResponse() {
    var data: LiveRankList? = null
}

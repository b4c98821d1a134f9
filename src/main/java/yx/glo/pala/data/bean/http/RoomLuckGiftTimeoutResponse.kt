/*
 * Adds a nullable RoomLuckGiftTimeoutList payload, declared in the class body rather than the
 * constructor, to HttpBaseResponse.
 */
package yx.glo.pala.data.bean.http

import com.mt.http.bean.HttpBaseResponse

class RoomLuckGiftTimeoutResponse : HttpBaseResponse() {
    var data: RoomLuckGiftTimeoutList? = null
}

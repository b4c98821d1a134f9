/*
 * Wraps a nullable list of RoomLuckGiftTimeoutBean entries that starts as an empty ArrayList.
 */
package yx.glo.pala.data.bean.http

open class RoomLuckGiftTimeoutList {
    var list: List<RoomLuckGiftTimeoutBean>? = ArrayList()
}

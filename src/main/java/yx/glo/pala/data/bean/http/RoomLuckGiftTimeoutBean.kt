/*
 * Describes a lucky-gift timeout entry with message, expiry time, gift id and background id, and
 * its list field can nest more entries of the same type.
 */
package yx.glo.pala.data.bean.http

open class RoomLuckGiftTimeoutBean {

    /**
     * Starts as an empty list, not null, so a fresh entry has no nested entries.
     */
    var list: List<RoomLuckGiftTimeoutBean>? = ArrayList()
    var msg: String? = ""
    var expires_time :Long? = 0
    var gift_id: String? = ""
    var bg_id: String? = ""
}

/*
 * Stores a gift id as Int and a time as Long, both defaulting to 0.
 */
package yx.glo.pala.data.bean.http.chatroom

open class UpGift {
    var  gift_up_id: Int = 0
    var  gift_up_time: Long = 0
}

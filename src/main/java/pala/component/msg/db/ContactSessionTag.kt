/*
 * Holds two 0/1 flags per contact, one for sent and one for received messages. A session counts as
 * valid only once both flags are 1.
 */
package pala.component.msg.db

import java.io.Serializable

/**
 *
 * 会话标签
 *
 */
data class ContactSessionTag(
    var send: Int = 0,
    var receive: Int = 0
) : Serializable {


    /*检查是否有有效的会话*/
    fun isValidSession(): Boolean {
        return send == 1 && receive == 1
    }

    /*是接收数据还是发送数据,表明上一个*/
    /**
     * true收
     */
    fun isValidTag(dataIsReceive: Boolean): Boolean {
        if (dataIsReceive && receive == 1) {
            return true
        }
        if (!dataIsReceive && send == 1) {
            return true
        }
        return false
    }


}

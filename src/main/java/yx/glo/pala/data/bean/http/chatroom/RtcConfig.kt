/*
 * Serializable set of RTC connection settings; seven fields have private setters, so code outside
 * this class can read them but cannot assign them.
 */
package yx.glo.pala.data.bean.http.chatroom

import java.io.Serializable

open class RtcConfig : Serializable {
    var is_publish = 0
        private set
    var appid: String? = null
    var channel_name: String? = null
    var expired_at: String? = null
        private set
    var room_id: String? = null
        private set
    var room_name: String? = null
        private set
    var stream_id: String? = null
        private set
    var user_id: String? = null
        private set
    var token: String? = null
    var user_name: String? = null
        private set
    /**
     * Defaults to -1 until assigned, unlike pk_local_uid, which starts at 0.
     */
    var uid = -1

    var pk_local_uid: Int = 0 //pk对战时,本地用户的媒体uid

    /**
     * 上麦用户数
     */
    var mc_num = 0

}

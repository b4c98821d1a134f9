/*
 * Holds one entry of the live pick list: room identifiers and display fields, user fields and an
 * rtc_client object.
 */
package yx.glo.pala.data.bean.live

/**
 * Every parameter has a default, so the JVM also gets a no-argument constructor; only realperson
 * is non-nullable.
 */
data class LivePickBean(
    var age: Int? = 0,
    var appface: String? = "",
    var chat_roomid: String? = "",
    var flag: String? = "",
    var nickname: String? = "",
    var open_type: String? = "",
    var realpersonverify: Int? = 0,
    var roombg: String? = "",
    var roomid: String? = "",
    var roomname: String? = "",
    var rtc_client: RtcClient? = RtcClient(),
    var rtc_type: String? = "",
    var sex: Int? = 0,
    var star: Int? = 0,
    var realperson: Int = 0,
    var uid: Int? = 0
)

/*
 * Holds appid, channel name, token, expiry and two Int uids that default to 0.
 */
package yx.glo.pala.data.bean.live

data class RtcClient(
    var appid: String? = "",
    var channel_name: String? = "",
    var expired_at: String? = "",
    var token: String? = "",
    var uid: Int? = 0,
    var master_uid: Int? = 0
)

package yx.glo.pala.data.bean

import java.io.Serializable

/**
 * 1v1 rtc
 */
data class RtcClient(var appid: String? = "",        //Agora ID
                     var channel_name: String? = "", //频道名
                     var expired_at: String? = "",   //客户端token的有效期，时间戳
                     var token: String? = "",        //运行 Agora 应用程序的客户端 ID/用户 ID 的安全密钥
                     var uid: Int? = 0,
                     var master_uid: Int? = 0) : Serializable {
}

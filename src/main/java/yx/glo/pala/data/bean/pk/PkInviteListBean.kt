/*
 * Holds one pk invite list entry as a serializable record; every field is nullable with a default,
 * so keys missing from the input decode to empty or zero.
 */
package yx.glo.pala.data.bean.pk

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses the property names as keys, including snake_case ones such as
 * head_id and pk_win_type.
 */
@Serializable
data class PkInviteListBean(var appface: String? = "",//头像
                        var flag: String? = "",
                        var head_id: Int? = 0,//头像框id
                        var level: Int? = 0,//等级
                        var nickname: String? = "",//昵称
                        var pk_score_format: String? = "",//pk积分
                        var pk_win_type: Int? = 0,//连胜标识
                        var roomId: String? = "",//邀请人房间id
                        var second: Long? = 0L,//距离邀请距离当前的时间（秒）
                        var sex: Int? = 0,//性别
                        var state: Int? = 0,//状态
                        var timeline: String? = ""
)

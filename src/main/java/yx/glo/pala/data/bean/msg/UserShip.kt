/*
 * Holds a snapshot of one user's profile in which only uid is required, and the display, rating,
 * live and VIP details default to empty values until they are set.
 */
package yx.glo.pala.data.bean.msg

import yx.glo.pala.data.bean.RoomHonor
import yx.glo.pala.data.bean.http.vip.VipBaseBean
import yx.glo.pala.data.bean.noble.NobleInfoBean
import yx.glo.pala.data.bean.popularity.ImpressionLabel

/**
 * As a data class, equals and hashCode compare every constructor property, including the vars, so
 * changing a field changes its equality and hash.
 */
data class UserShip(
        val uid: String,
        var name: String? = null,
        var level: Int = 0,
        var online_flg: Int? = 0,
        var refreshDate:Long = 0,
        var honor: RoomHonor? = null,
        var live_info: LiveInfo? = null,
        var entry_btn_txt: String = "",

        var star_count: Float = 0F,
        var total_score: Int = 0,
        var labels: List<ImpressionLabel>? = arrayListOf() ,
        var noble_info: NobleInfoBean? = null,
        var nickname_colors: String? = "",
        // 用户当前vip信息
        var vip_info: VipBaseBean? = null

        )

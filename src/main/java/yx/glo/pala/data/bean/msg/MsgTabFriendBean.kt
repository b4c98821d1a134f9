/*
 * Holds banner entries and four counts, all nullable, defaulting to an empty list or zero.
 */
package yx.glo.pala.data.bean.msg

data class MsgTabFriendBean(
    var head_tab_list: ArrayList<TopBannerBean>? = arrayListOf(),
    var fans_count: Int? = 0,
    var follow_count: Int? = 0,
    var friend_count: Int? = 0,
    var coupon_num: Int? = 0
)

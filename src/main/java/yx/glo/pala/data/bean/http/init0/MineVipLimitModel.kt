/*
 * Groups five optional MineVipLimitItemModel rules plus a show_vip value that defaults to 0; each
 * rule defaults to null, so callers must handle any of them being absent.
 */
package yx.glo.pala.data.bean.http.init0

data class MineVipLimitModel(
        var show_vip: Int? = 0,
        var cupid_msg_limit: MineVipLimitItemModel? = null,
        var stranger_msg_limit: MineVipLimitItemModel? = null,
        var find_godness_limit: MineVipLimitItemModel? = null,
        var home_list_limit: MineVipLimitItemModel? = null,
        var like_me_limit: MineVipLimitItemModel? = null

)

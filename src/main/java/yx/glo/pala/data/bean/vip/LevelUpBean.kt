/*
 * Mutable level-up result holder; every field has a default, so none is null.
 */
package yx.glo.pala.data.bean.vip

data class LevelUpBean(
    var level:Int = 0,
    var mask:String = "",
    var succ:String = "",
    var url:String = "",
    var vip_acce_list: MutableList<MineUserLevelUpModel> = mutableListOf(),
    var uri_type: String= "",
    var uri_param: String= "",
)

/*
 * Two integer flags, each defaulting to zero when not supplied.
 */
package yx.glo.pala.data.bean.noble

data class NobleBeans(
    var is_open: Int = 0,        // 是否开通
    var button_info_type: Int =0   //按钮控制
)

/*
 * Plain data holder for one user's noble-related success display, carrying profile fields, noble
 * level, a share flag and several display texts.
 */
package yx.glo.pala.data.bean.noble

/**
 * Every property is a mutable var with a default of an empty string or 0, so an instance can be
 * built with no arguments and filled in later.
 */
data class PersonalSuccessData(
    var appface: String = "",//头像
    var nickname: String = "",//昵称
    var head_id: String = "",//头像id
    var flag: String = "",
    var noble_type: String = "",//贵族类型
    var noble_type_id: Int = 0,//贵族等级id
    var is_share: Int = 0,
    var uid: Int = 0,
    var content_text: String = "",
    var content_highlight_text: String = "",//荣誉称号
    var personal_auth: String = "",//职业认证
    var exclusive_number: String = "",//专属台号
    var content_icon: String = "",
    var nickname_colors: String = "",//昵称颜色
    var dynamic_text: String = ""
)

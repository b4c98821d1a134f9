package yx.glo.pala.data.bean.noble

import kotlinx.serialization.Serializable

/**
 *贵族信息
 */
@Serializable
data class NobleInfoBean(
        val noble_type_id: Int? = 0,//贵族类型
        val noble_medal_img: String? = "",//type+medal徽章
        val noble_name: String? = "",//type+name
        val noble_name_img: String? = "",//type+name_img
        var noble_custom_auth_icon: String? = "",//认证图标
        var noble_custom_auth_str: String? = ""//描述文案
) : java.io.Serializable

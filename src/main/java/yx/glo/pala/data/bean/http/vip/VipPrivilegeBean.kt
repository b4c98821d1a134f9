/*
 * One item of VipInfoBean.icon_list, with image, title, content and price text.
 */
package yx.glo.pala.data.bean.http.vip

data class VipPrivilegeBean(
    var img_url: String? = "",
    var title: String? = "",
    var content: String? = "",
    var old_price: String? = "",
    var img_list: String? = "",
)

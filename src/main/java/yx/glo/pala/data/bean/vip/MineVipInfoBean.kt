/*
 * Nullable VIP card data: type, three display texts and a uri target.
 */
package yx.glo.pala.data.bean.vip

data class MineVipInfoBean(
    var vip_type: Int?,
    var title: String?,     // 标题
    var subtitle: String?,  // 副标题
    var btn_title: String?, // 按钮内容
    var uri_type: String?,
    var uri_param: String?
)

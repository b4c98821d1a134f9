/*
 * One pay channel: icon, tips, channel name and id, products and gift bags.
 */
package yx.glo.pala.data.bean.http.pay

open class WebPayItem {
    var icon: String? = null
    var tips: String? = null
    var channel_name: String? = null
    var channel_pm_id: String? = null
    var product_list: List<WebPayProuct>? = null
    var gift_bag_list: List<WebPayPackageProuct>? = null
}

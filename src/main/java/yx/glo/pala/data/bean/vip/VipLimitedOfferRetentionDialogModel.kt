/*
 * Mutable data holder for a limited offer's identifiers, texts, prices and end date, compared by
 * value through data class equality.
 */
package yx.glo.pala.data.bean.vip

/**
 * Every parameter has a default, so it can be built with no arguments.
 */
data class VipLimitedOfferRetentionDialogModel(
    var promotion_type: Int = 0,
    var product_id: String? = "",
    var base_plan_id: String = "",
    var offer_id: String = "",
    var title: String? = "",
    var content: String? = "",
    var promotion_end_date: String? = "",
    var bottom_tip_text: String? = "",
    var promotion_price: String? = "",
    var original_price: String? = "",
    var promotion_coin: String = "",
    var monthly_vip_title: String? = "",
    var monthly_vip_price: String? = "",
)

package yx.glo.pala.data.bean.vip

/**
 * Every property has a default, so an instance can be built with no arguments. equals and hashCode
 * cover the var fields too, so changing is_select or the promotion fields changes equality.
 */
data class VipSubscribeData(
    var is_select: Int? = 0, // 是否选中
    val vip_period_title: String? = "", // 会员标题
    val product_id: String? = "", // 会员product_id
    var base_plan_id: String = "", // 基础计划ID
    var offer_id: String = "", // 优惠活动ID
    val ori_price_title: String? = "", // 会员价格信息
    val day_price_title: String? = "", // 会员每天的价格信息
    val badge_text: String? = "", // 购买角标文字
    val badge_type: Int? = 0, // 购买角标样式
    val pay_btn_state: Int? = 1, // 购买按钮状态
    val pay_btn_title: String? = "", // 购买按钮标题
    val agreenment_txt: String? = "", // 合约文字
    val agreenment_uri_type: String? = "", // 合约路由类型
    val agreenment_uri_param: String? = "", // 合约路由参数
    var promotion_type: Int = 0, // 订阅任务类型
    var promotion_end_timestamp: Long = 0, // 结束时间
    var promotion_badge_text: String? = "", // 购买角标文字
    var promotion_time: String? = "", // 剩余时间
    var promotion_coin: String? = "", // 购买返回的金币道具显示文案
    var priceCurrencyCode: String? = "", // 会员订阅商品的货币类型
    var priceAmountMicros: Long? = 0, // 会员订阅商品的价格
)

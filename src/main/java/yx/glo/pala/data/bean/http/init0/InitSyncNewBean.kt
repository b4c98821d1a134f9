/*
 * Holds one settings payload as a mutable data class: lists, integer flags, counts, text and
 * nested config objects. Every property has a default, so a payload that leaves fields out still
 * yields a usable object. The class's equality and copy cover all of these properties.
 */
package yx.glo.pala.data.bean.http.init0

/**
 * With every parameter defaulted, an instance can be built with no arguments. The nullable fields
 * still accept null, so readers must check them. Defaults also differ by field: pk_info and
 * realtime_comment start as new objects, while remove_msg and the limit models start as null. The
 * non-null Int and List fields, such as msg_allowlist, always hold a value.
 */
data class InitSyncNewBean(
    var agro_token: String? = "",
    var block_mission_view: List<String>? = emptyList(),
    var filters: List<Filter>? = emptyList(),
    var is_emulator: Int? = 0,
    var match_coupon_txt: String? = "",
    var message_dirturb: MessageDirturb? = MessageDirturb(),
    var pk_info: PkInfo? = PkInfo(),
    var realtime_comment: RealtimeComment? = RealtimeComment(),
    var realtime_default_score: Int? = 0,
    var reply_type: Int? = 0,
    var user_level: Int? = 0,
    /**
     * matchcoupon 弹窗忽略页面
     */
    var match_dialog_ignore: List<String>? = arrayListOf(),
    /**
     * webview 预加载网址
     */
    var preload_webview_url_new: String? = "",
    var remove_msg: DeleteMsgCfg? = null,
    var limit_retention_dialog_count: Int = 0,
    var limit_retention_dialog_interval: Int = 0,
    var limit_retention_vip_dialog_count: Int = 0,
    var limit_retention_vip_dialog_interval: Int = 0,
    /**
     * webview 缓存的安全域名列表
     */
    var h5_jump_base_url: List<DomainCfg> = arrayListOf(),
    // 业务白名单
    var msg_allowlist: List<Int> = arrayListOf(),
    // 是否显示二维码
    var is_show_qrcode: Int = 0,
    // 积分中心页面跳转路由
    var score_center_uri_type: SocialJumpBean? = null,
    var is_noble_hidden: Int = 0,
    // 隐身状态页面跳转路由
    var hidden_effect_guide_route: JumpBean? = null,
    var vip_limit: MineVipLimitModel? = null,
    // 幸运礼物信息
    var lucky_data_info: GiftUnitInfoBean? = null,
    // 客服入口
    var custom_service_id: List<String>? = emptyList(),
    var noble_support_id: List<String>? = emptyList(),
    var live_limit: LimitModel? = null,
    var user_dynamic_limit: LimitModel? = null,
    var vodeo_show_limit: LimitModel? = null,
    var home_filter_dialog: HomeFilterDialogConfigModel? = null,
    // 限时优惠挽留弹窗开关
    var is_show_offer_retention: Int = 0,
    // 限时优惠挽留弹窗召回设置
    var limited_offer_retention: LimitedOfferRetentionConfigModel? = null
)

package yx.glo.pala.data.bean.retention

/**
 * All fields have defaults, so it builds with no arguments; strings, list and list entries may
 * still be null.
 */
data class AvRetentionDialogBean(
    var dialog_type: Int = 0,//弹窗类型
    var type: Int = 0,//挽留类型
    var avatar: String? = "",//头像
    var title: String? = "",//标题
    var content: String? = "",//副标题
    var video_coupon_num: Int = 0 ,//视频免费券张数
    var video_coupon_value: String = "",//视频免费券价值
    var coin_balance: String? = "",//金币余额
    var coin_balance_video_num: String = "",//金币余额的视频数量
    var countdown: Int = 0,//倒计时
    var uri_type: String? = "",//跳转类型
    var uri_param: String? = "",//跳转参数
    var list: MutableList<AvRetentionAvatarBean?>? = arrayListOf()
)

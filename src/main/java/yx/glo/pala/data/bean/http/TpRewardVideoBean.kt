package yx.glo.pala.data.bean.http

/**
 * Every field defaults to an empty string, so the no-argument constructor gives a usable instance.
 */
data class TpRewardVideoBean(
    var title: String = "", //激励视频 H5 链接
    var content: String = "", //点击领取奖励
    var describe: String = "", //看完可以获得全场倒卖的好礼哦
    var img: String = "" // 图片
)

package yx.glo.pala.data.bean.http

import java.io.Serializable

/**
 * tuid and income_type are non-null, but bizid, chat_from and chat_source are nullable despite
 * their empty defaults, so check them for both null and empty.
 */
data class VideoCallToParams(
    //被呼叫的用户id，同原先
    var tuid: String = "",

    //后端返回的bizid，同原先
    var bizid: String? = "",

    //按钮所在的界面，选填:
    //主聊天页：”chat_main”; 消息页：”chat_external”；
    //个人中心：“chat_info”；，
    //活动：”chat_activity”；
    //挂断后的弹窗：”chat_tips”;
    //礼包领取成功界面：”chat_gift”;
    //美女视频开关弹窗：”chat_beautiful_switch”;
    //注册成功弹窗：”chat_register”;
    //谷歌商店弹窗：”chat_google_pay”;
    var chat_from: String? = "",

    //参考各个页面的打点，比较具体:
    //主聊天页的”美女视频奖励”浮窗按钮，传:"reward_video";
    //主聊天页下方五个按钮的钻石，传:”bottom,,杭州”
    //活动界面五个按钮点击，传:”activity,,杭州”
    //领取礼包界面,传:领取0豆礼包视频“firstrecharge_get0,,东莞”
    //美女视频开关弹窗的开启按钮,传:“chat_beautiful_switch_open”;
    //美女视频开关弹窗的继续按钮,传:“chat_beautiful_switch_continuation”;
    //注册弹窗倒计时点击，传“register_timing”
    //谷歌支付不满意弹窗，传“payclose_video_call“
    var chat_source: String? = "",

    //后端返回的挂断后的代币收入提示tips
    //0:无提示框，5：通话后台审核中提示框 4：回复消息功能引导提示
    var income_type: Int = 0
) : Serializable

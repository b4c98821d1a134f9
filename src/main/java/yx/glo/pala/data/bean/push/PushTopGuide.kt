/*
 * Payload for a top guide notification, a TopNotify subtype carrying avatar, localized title,
 * content and button text, icons and auto-hide delay.
 */
package yx.glo.pala.data.bean.push

import yx.glo.pala.data.bean.livebean.BaseRoomMsg
import yx.glo.pala.utils.notice.TopNotify

/**
 * The three translation fields have no default, so every construction must supply them.
 */
class PushTopGuide(
    var appface: String = "",//头像
    var appface_corner:Int = 0,//0-无，1-有
    var title_trans: BaseRoomMsg.MsgTransEntity, //标题文本多语言
    var content_trans: BaseRoomMsg.MsgTransEntity, //提示文本多语言
    var content_icon: String = "",//提示文本旁的icon
    var content_icon_corner:Int = 0,//0-无，1-有
    var btn_title: String = "",//按钮文案
    var btn_title_trans:BaseRoomMsg.MsgTransEntity,
    var close_time: Int = 8,//自动隐藏时间 单位秒
    var subtype: String? = ""
): TopNotify()

/*
 * Room message carrying treasure box progress (maximum and current), an open-box flag and an
 * animation id.
 */
package yx.glo.pala.data.bean.live

import yx.glo.pala.data.bean.livebean.BaseRoomMsg

data class LiveBoxMsg(
    //进度条最大值
    var progress_max: Int? = 0,
    //进度条当前进度
    var progress_current: Int? = 0,
    //是否是开宝箱
    var is_box_bao: Int? = 0,
    var box_bao_anim_id: String? = ""
) : BaseRoomMsg()

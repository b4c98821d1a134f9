/*
 * Room message (a BaseRoomMsg subtype) carrying an interactive sticker's id, url, md5, duration
 * and target_uid.
 */
package yx.glo.pala.data.bean.live

import yx.glo.pala.data.bean.livebean.BaseRoomMsg

data class InteractStickerMsg(
    var sticker_id: Int? = 0,
    var url: String? = "",
    var md5: String? = "",
    var duration: Int? = 0,
    var target_uid: String? = ""
) : BaseRoomMsg()

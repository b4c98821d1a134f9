/*
 * Notice payload with a type, optional cover image and message text.
 */
package yx.glo.pala.data.bean.home

import androidx.annotation.Keep

@Keep
class IMInteractiveMsgDataModel {
    var type = 1            //type=2是公告   修改跳转链接
    var appface: String? = ""  //封面动态才有此字段
    var msg: String? = ""
}

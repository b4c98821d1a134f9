/*
 * One gift entry with url and mp3_url strings, each beside an md5 string; strings default empty,
 * is_preload zero.
 */
package yx.glo.pala.data.bean.cfg

import java.io.Serializable

data class CfgGiftDataInfo (
    var giftid:String? = "",
    var url:String? = "",
    var md5_file:String? = "",
    var mp3_url:String? = "",
    var md5_mp3:String? = "",
    var is_preload:Int = 0
):Serializable

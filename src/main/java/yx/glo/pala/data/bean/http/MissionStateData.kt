/*
 * Holds mission state fields: strings default to empty, the face, nums and tag_info fields to
 * null, and coupon_num to zero.
 */
package yx.glo.pala.data.bean.http

data class MissionStateData(
    var video_txt_v3: String = "",
    var girl_face :List<String>? = null,
    var coupon_num : Int = 0,
    var match_girl :String = "",
    var supei_girl :String = "",
    var nums :List<Int>? = null,
    var tag_info: HomeTagData? = null,
)

/*
 * Avatar entry for retention data; every field is nullable but defaults to an empty string, false
 * or zero instead of null.
 */
package yx.glo.pala.data.bean.retention

data class AvRetentionAvatarBean(
    var avatar: String? = "",
    var is_free: Boolean? = false,
    var is_online: Int? = 0,
    var star_img: String? = "",
    var uid: Int? = 0,
    var uri_param: Int? = 0,
    var uri_type: String? = ""
)

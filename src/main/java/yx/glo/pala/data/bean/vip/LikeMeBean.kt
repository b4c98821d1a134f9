/*
 * Holds one user entry for a like list; text fields and is_lock are nullable, and is_lock defaults
 * to true.
 */
package yx.glo.pala.data.bean.vip

data class LikeMeBean(
    var uid: String? = "",
    var nickname: String? = "",
    var appface: String? = "",
    var appface_blur: String? = "",
    var sex: Int = 0,
    var age: Int = 0,
    var online_type: Int = 0,
    var room_id: String?= "",
    var is_lock:Boolean? = true,
)

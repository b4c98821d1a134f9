/*
 * Only uid is non-null; other fields are nullable, defaulting to empty strings, zeros or a null
 * live_info.
 */
package yx.glo.pala.data.bean.home

data class HomeFriendLiveUser(
    var uid: String = "",
    var nickname: String? = "",
    var appface: String? = "",
    var sex: Int? = 0,
    var age: Int? = 0,
    var flag: String? = "",
    var live_info: HomeInviteLiveInfo? = null,
    var level: Int? = 0
)

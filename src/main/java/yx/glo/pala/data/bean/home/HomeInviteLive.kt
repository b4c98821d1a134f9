/*
 * Pairs a nullable HomeFriendLiveUser in from with tips text, both defaulted.
 */
package yx.glo.pala.data.bean.home

data class HomeInviteLive(
    var from: HomeFriendLiveUser? = null,
    var tips: String? = ""
)

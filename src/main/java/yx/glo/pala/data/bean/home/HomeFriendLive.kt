/*
 * All fields have defaults, allowing no-argument construction; user starts as null.
 */
package yx.glo.pala.data.bean.home

data class HomeFriendLive(
    var count: Int = 0,
    var user: HomeFriendLiveUser? = null,
    var title: String? = "",
    var desc: String? = ""
)

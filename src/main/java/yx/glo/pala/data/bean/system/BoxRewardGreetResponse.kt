/*
 * Target user's appface, nickname and touid, plus con_list, which starts as an empty mutable list.
 */
package yx.glo.pala.data.bean.system

class BoxRewardGreetResponse(
    var  appface: String? = "",     // 头像
    var  nickname: String? = "",    // 昵称
    var  touid: String? = "",       // uid
    var  con_list: MutableList<BoxRewardGreetBean>? = ArrayList()
)

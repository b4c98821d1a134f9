/*
 * One reward entry with image and text fields; box_reward defaults to the string "0".
 */
package yx.glo.pala.data.bean.system

class BoxRewardItem(
    var img: String? = "",
    var content: String? = "",
    var content_new: String? = "",
    var box_reward: String? = "0"// 	盲盒奖励文案
    )

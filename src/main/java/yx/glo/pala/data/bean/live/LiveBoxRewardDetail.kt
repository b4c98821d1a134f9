/*
 * One serializable entry of a box's displayed contents: its image and number text.
 */
package yx.glo.pala.data.bean.live

import java.io.Serializable

data class LiveBoxRewardDetail(
    var box_img: String? = "",//宝箱图片
    var box_num_str: String? = ""
) : Serializable

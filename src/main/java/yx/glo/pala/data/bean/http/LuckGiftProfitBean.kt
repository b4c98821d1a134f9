/*
 * Serializable holder of four nullable strings, each defaulting to empty; coin stays text.
 */
package yx.glo.pala.data.bean.http

import java.io.Serializable

data class LuckGiftProfitBean(
    var msg: String? = "",
    var tips: String? = "",
    var coin: String? = "",
    var icon: String? = "",
) : Serializable

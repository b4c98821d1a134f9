/*
 * Carries the match check texts and two Int timeouts; the strings are nullable but default to
 * empty, and the numbers default to zero.
 */
package yx.glo.pala.data.bean.http.match

import java.io.Serializable

data class CheckGirlMatchData constructor(
    var befor_connecting_tips: String? = "",
    var button_text: String? = "", // 按钮文案
    var connecting_text: String? = "",
    var price_text: String? = "",
    var timeout: Int = 0,
    var connecting_timeout: Int = 0
) : Serializable

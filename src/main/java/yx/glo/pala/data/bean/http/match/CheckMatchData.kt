/*
 * Holds serializable match check fields; show_pay is the only nullable number, and timeout is a
 * Long, unlike the Int timeouts in CheckGirlMatchData.
 */
package yx.glo.pala.data.bean.http.match

import java.io.Serializable

data class CheckMatchData constructor(
    var appface: String? = "",
    var bg_cover: String? = "",
    var price_text: String? = "",
    var is_free: Int = 0,
    var show_pay: Int? = 0,
    var timeout: Long = 0L,
    var show_type: Int = 0
) : Serializable

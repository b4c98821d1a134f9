/*
 * Holds end_time_count, google_pay_content, new_reg and from_type; only google_pay_content is
 * nullable.
 */
package yx.glo.pala.data.bean

data class PayRechargeGuideData(
    var end_time_count: Long = 0,
    var google_pay_content: GooglePayContent? = GooglePayContent(),
    var new_reg: Int = 0,
    var from_type: String = ""
)

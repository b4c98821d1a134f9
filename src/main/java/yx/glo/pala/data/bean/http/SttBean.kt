/*
 * Holds six nullable integer status and flag fields, each defaulting to zero rather than null.
 */
package yx.glo.pala.data.bean.http

data class SttBean(
    var btn_status: Int? = 0,
    var is_guide: Int? = 0,
    var is_tip: Int? = 0,
    var open: Int? = 0,
    var stt_status: Int? = 0,
    var tuid_stt_status: Int? = 0
)

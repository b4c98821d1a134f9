/*
 * Holds one nullable tips string, monitor_live_call_tips, which defaults to empty.
 */
package yx.glo.pala.data.bean.http

data class LiveMonitorLeaveData(
    var monitor_live_call_tips: String? = ""
)

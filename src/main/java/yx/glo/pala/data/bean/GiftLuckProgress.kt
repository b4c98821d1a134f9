/*
 * Progress record for one gift, with a numeric progress value, its title, status and reward cell.
 * _timestamp defaults to zero.
 */
package yx.glo.pala.data.bean

data class GiftLuckProgress(
    var id: String? = "",
    var current_progress: Double? = 0.0,
    var current_progress_title: String? = "",
    var reward_cell: RewardCell? = RewardCell(),
    var status: Int? = 0,
    var _timestamp: Long = 0)

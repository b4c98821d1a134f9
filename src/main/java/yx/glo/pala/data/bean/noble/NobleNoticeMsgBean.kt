/*
 * A plain data holder for a notice message: title, styled content, icon, progress text, titles for
 * privileges and a button, and two jump targets.
 */
package yx.glo.pala.data.bean.noble

import yx.glo.pala.data.bean.common.CommonJumpBean
import yx.glo.pala.data.bean.common.StyleTextBean

/**
 * Every property is mutable and defaults to null or an empty string, so an instance can be built
 * with no arguments; the progress values are kept as strings.
 */
data class NobleNoticeMsgBean (
    var type: Int? = null,
    var progress_flag: String? = "",
    var title: String? = "",
    var content: StyleTextBean?=null,
    var icon: String?="",
    var total_progress: String?="",
    var current_progress: String?="",
    var original_progress: String?="",
    var progress_title: String?="",
    var privilege_title: String?="",
    var btn_title: String?="",
    var privilegesJumpBean:CommonJumpBean? = null,
    var btJumpBean:CommonJumpBean? = null
)

/*
 * Popularity banner payload: pending task count, tip messages, privilege level and visibility
 * flag, each nullable with a default.
 */
package yx.glo.pala.data.bean.popularity

import java.io.Serializable

data class TopBanner(
        var incomplete_task_count: Int? = 0,
        var messages: List<PopularityTipsBean>? = emptyList(),
        var privilege_level: Int? = 0,
        var show_banner: Boolean? = false
) : Serializable

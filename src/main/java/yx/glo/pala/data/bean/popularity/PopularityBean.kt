package yx.glo.pala.data.bean.popularity

import java.io.Serializable

/**
 * JumpUriConfig, ImpressionLabel and TopBanner (with its PopularityTipsBean messages) are
 * Serializable too, so Java serialization writes the whole bean.
 */
data class PopularityBean (
    var center_uri_type: JumpUriConfig? = JumpUriConfig(),
    var display_score: String? = "",
    var display_score_str: String? = "",
    var star_count: Float? = 0f,
    var help_uri_type: JumpUriConfig? = JumpUriConfig(),
    var illustrate_content: String? = "",
    var illustrate_icon: String? = "",
    var impression_label: List<ImpressionLabel>? = listOf(),
    var show_help_icon: Boolean? = false,
    var subtitle: String? = "",
    var top_banner: TopBanner? = TopBanner(),
    var user_status_type: Int? = 0,
    var countdown_time: Long? = 0,
):Serializable

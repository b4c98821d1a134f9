/*
 * Holds the title, type and date settings for one rank list.
 */
package yx.glo.pala.component.vlive.ui.dialogs.rank

import java.io.Serializable

data class RankData(
    val title: String,
    val type: String,
    val date_type: String,
    val last_type: Int
) : Serializable

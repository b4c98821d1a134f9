/*
 * Carries a label's text, icon and integer type, and is Serializable so it can be passed whole.
 */
package yx.glo.pala.data.bean.popularity

import java.io.Serializable

data class ImpressionLabel(
    var content: String? = "",
    var icon: String? = "",
    var type: Int? = 0
) : Serializable

/*
 * Only content is required; title and max_price_content default empty, price zero.
 */
package yx.glo.pala.data.bean.guid

import java.io.Serializable

data class SimpleGuidBean(
    val content: String,
    var title: String? = "",
    var max_price_content: String? = "",
    var price: Int = 0,
) : Serializable

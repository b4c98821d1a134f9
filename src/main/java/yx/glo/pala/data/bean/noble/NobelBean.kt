/*
 * Holds a noble tier's type, name and text color; serializable by kotlinx and Java.
 */
package yx.glo.pala.data.bean.noble

import kotlinx.serialization.Serializable

@Serializable
data class NobelBean(
    var nobel_type: Int = 0,
    var nobel_name: String = "",
    var text_color: Int = 0
) : java.io.Serializable

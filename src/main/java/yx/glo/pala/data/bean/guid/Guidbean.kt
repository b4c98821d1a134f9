/*
 * Data class giving value equality over a nullable string, is_alert and type.
 */
package yx.glo.pala.data.bean.guid

import java.io.Serializable

data class Guidbean(
    var data: String?,
    var is_alert: Boolean,
    var type: Int,
) : Serializable

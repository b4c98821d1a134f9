/*
 * Holds one tip's icon, message, uri_type and uri_param as strings defaulting to empty.
 */
package yx.glo.pala.data.bean.popularity

import java.io.Serializable

data class PopularityTipsBean  (
    var icon: String? = "",
    var message: String? = "",
    var uri_param: String? = "",
    var uri_type: String? = "",
) : Serializable

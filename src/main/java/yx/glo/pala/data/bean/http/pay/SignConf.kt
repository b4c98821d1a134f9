/*
 * Holds one sign configuration: two nullable strings (id, si) and optional content-inspection
 * settings.
 */
package yx.glo.pala.data.bean.http.pay

import java.io.Serializable

data class SignConf(
    var id: String?,
    var si: String?,
    var content_inspect: InspectResponse? = null,
) : Serializable

/*
 * Groups three InspectBean settings under live, party and avchat; any of them may be null.
 */
package yx.glo.pala.data.bean.http.pay

import java.io.Serializable

data class InspectResponse(
    var live: InspectBean? = null,
    var party: InspectBean? = null,
    var avchat: InspectBean? = null
) : Serializable

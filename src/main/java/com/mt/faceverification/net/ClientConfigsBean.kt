/*
 * Serializable pair of a nullable SDK token and request id, both defaulting to empty.
 */
package com.mt.faceverification.net

import kotlinx.serialization.Serializable

@Serializable
data class ClientConfigsBean(
    var SdkToken: String? = "",
    var RequestId:String?=""
) {
}

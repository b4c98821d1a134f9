/*
 * Serializable check-response envelope: code, message, meta text and an optional face result.
 */
package com.mt.faceverification.net

import kotlinx.serialization.Serializable

@Serializable
data class CheckResponse(
    var code: Int? = 0,
    var data: FaceResultBean? = null,
    var meta: String? = "",
    var msg: String? = ""
){
}

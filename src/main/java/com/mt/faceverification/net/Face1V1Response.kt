/*
 * Serializable one-to-one response envelope holding a code, a message, meta text and an optional
 * face result.
 */
package com.mt.faceverification.net

import kotlinx.serialization.Serializable

@Serializable
data class Face1V1Response(
                         var code: Int? = 0,
                         var data: FaceResultBean? = null,
                           var meta: String? = "",
    var msg: String? = ""){
}

/*
 * Serializable response envelope carrying a code, a message, meta text and an optional face
 * result.
 */
package com.mt.faceverification.net

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the JSON decode to 0, null or empty.
 */
@Serializable
data class AppealResponse(
                         var code: Int? = 0,
                         var data: FaceResultBean? = null,
                          var meta: String? = "",
                          var msg: String? = ""){
}

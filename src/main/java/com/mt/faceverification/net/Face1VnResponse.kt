/*
 * Serializable one-to-many response envelope; a null data means no face result was decoded.
 */
package com.mt.faceverification.net

import kotlinx.serialization.Serializable

/**
 * With defaults on every field, an empty JSON object still decodes.
 */
@Serializable
data class Face1VnResponse (
                         var code: Int? = 0,
                         var data: FaceResultBean? = null,
                            var meta: String? = "",
                            var msg: String? = "") {
}

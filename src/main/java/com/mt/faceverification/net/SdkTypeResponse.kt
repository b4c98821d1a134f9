/*
 * Envelope of code, msg and meta around SdkTypeBean data; meta defaults null.
 */
package com.mt.faceverification.net

import kotlinx.serialization.Serializable

@Serializable
data class SdkTypeResponse(
    var code: Int? = 0,
    var msg: String? = "",
    var data: SdkTypeBean? = null,
    var meta: String? = null)

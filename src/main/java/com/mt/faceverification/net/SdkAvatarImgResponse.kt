/*
 * Serializable response envelope whose data carries the face image and status.
 */
package com.mt.faceverification.net

import kotlinx.serialization.Serializable

@Serializable
data class SdkAvatarImgResponse(
    var code: Int? = 0,
    var data: sdkAvatarImgBean? = null,
    var meta: String? = "",
    var msg: String? = ""
)

/*
 * Serializable face image string and integer status, defaulting to empty and 0.
 */
package com.mt.faceverification.net

import kotlinx.serialization.Serializable

@Serializable
data class sdkAvatarImgBean(
    var face_image:String? = "",
    var status: Int? = 0
)

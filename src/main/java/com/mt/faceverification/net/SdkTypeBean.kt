/*
 * Serializable pair of app and driver strings, both defaulting to empty.
 */
package com.mt.faceverification.net

import kotlinx.serialization.Serializable

@Serializable
data class SdkTypeBean(
    var app: String? = "",
    var driver: String? = ""
)

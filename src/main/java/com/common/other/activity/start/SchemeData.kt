package com.common.other.activity.start

import java.io.Serializable

/**
 * Serializable holder of a type, params and two optional URI strings.
 */
data class SchemeData(
    var type: String = "",
    var params: String = "",
    var intent_uri: String? = "",
    var redirect_uri: String? = ""
): Serializable

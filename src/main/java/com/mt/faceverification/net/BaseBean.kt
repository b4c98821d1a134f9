/*
 * Open serializable base holding a nullable code and message, defaulting to 0 and empty.
 */
package com.mt.faceverification.net

import kotlinx.serialization.Serializable

@Serializable
open class BaseBean {
    var code: Int? = 0
    var msg: String? = ""
}

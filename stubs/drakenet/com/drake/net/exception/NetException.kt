// Stand-in for the Net library's NetException (com.drake.net, not served by Maven Central): base of the errors of a request.
package com.drake.net.exception

import okhttp3.Request
import java.io.IOException

open class NetException(
    open val request: Request,
    message: String? = null,
    cause: Throwable? = null,
) : IOException(message, cause) {

    override fun getLocalizedMessage(): String? {
        return super.getLocalizedMessage() + " url = " + request.url
    }
}

// Stand-in for the Net library's ResponseException (com.drake.net, not served by Maven Central): the server answered with an error code (tag) and message.
package com.drake.net.exception

import okhttp3.Response

class ResponseException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    tag: Any? = null,
) : HttpResponseException(response, message, cause, tag)

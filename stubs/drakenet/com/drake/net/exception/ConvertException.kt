// Stand-in for the Net library's ConvertException (com.drake.net, not served by Maven Central): the converter failed on the answer.
package com.drake.net.exception

import okhttp3.Response

class ConvertException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    tag: Any? = null,
) : HttpResponseException(response, message, cause, tag)

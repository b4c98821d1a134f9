// Stand-in for the Net library's URLParseException (com.drake.net, not served by Maven Central): the URL could not be parsed.
package com.drake.net.exception

class URLParseException(
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause)

// Stand-in for the Net library's DownloadFileException (com.drake.net, not served by Maven Central): the answer could not be written to a file.
package com.drake.net.exception

import okhttp3.Request

class DownloadFileException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null,
) : NetException(request, message, cause)

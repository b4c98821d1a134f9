package com.torletor.share.lib.utils

import java.net.URLEncoder

/**
 * URL helpers of the share platforms.
 */
object UrlUtils {

    /**
     * Percent-encodes the text for a URL in the given charset, e.g. "utf-8" (spaces as %20).
     */
    @JvmStatic
    fun urlEncode(text: String, charset: String): String =
        URLEncoder.encode(text, charset).replace("+", "%20")
}

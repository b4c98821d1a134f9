/*
 * Maps a network failure to a localized message by exception type. For ResponseException it also
 * sends a report to NetworkErrorReporter. Only ResponseException results in a toast; any other
 * type with a message is only passed to Net.debug. The when takes the first matching branch, so a
 * subclass placed after one of its parents, such as the NetException branch, would never be
 * reached.
 */
package app.error

import com.drake.net.Net
import com.drake.net.NetConfig
import anr.report.NetworkErrorReporter
import app.net.feedback.ErrorHandler
import app.util.AppUtils
import com.drake.net.exception.ConvertException
import com.drake.net.exception.DownloadFileException
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.NoCacheException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.drake.net.exception.URLParseException
import yx.glo.pala.R
import java.net.UnknownHostException

class NetErrorHandler : ErrorHandler {

    override fun onError(e: Throwable) {
        // msg is null only for a ResponseException whose tag is "99999".
        val msg = when (e) {
            is UnknownHostException -> {
                NetConfig.app.getString(R.string.net_host_error)
            }

            is URLParseException -> {
                NetConfig.app.getString(R.string.net_url_error)
            }

            is NetConnectException -> {
                NetConfig.app.getString(R.string.net_connect_error)
            }

            is NetSocketTimeoutException -> {
                // The exception's own message is formatted into the timeout text.
                NetConfig.app.getString(R.string.net_connect_timeout_error, e.message)
            }

            is DownloadFileException -> {
                NetConfig.app.getString(R.string.net_download_error)
            }

            is ConvertException -> {
                NetConfig.app.getString(R.string.net_parse_error)
            }

            is RequestParamsException -> {
                NetConfig.app.getString(R.string.net_request_error)
            }

            is ServerResponseException -> {
                NetConfig.app.getString(R.string.net_server_error)
            }

            is NullPointerException -> {
                NetConfig.app.getString(R.string.net_null_error)
            }

            is NoCacheException -> {
                NetConfig.app.getString(R.string.net_no_cache_error)
            }

            is ResponseException -> {
                // tag 为 "99999" 时不做任何提示
                if ("99999" != e.tag) {
                    // Wrapped in runCatching so a failure in reporting cannot stop the message and
                    // toast below.
                    runCatching {
                        val tag = e.tag
                        val message = e.message
                        NetworkErrorReporter.reportNetworkError(
                            "新网络请求库统一catch", "code:$tag, msg:$message"
                        )
                    }
                    // A ResponseException with no message falls back to the generic failure text.
                    e.message ?: NetConfig.app.getString(R.string.net_fail_to_net)
                } else null
            }

            is HttpFailureException -> {
                NetConfig.app.getString(R.string.request_failure)
            }

            is NetException -> {
                NetConfig.app.getString(R.string.net_error)
            }

            else -> {
                NetConfig.app.getString(R.string.net_other_error)
            }
        }

        // Blank text skips both logging and the toast; for example, a ResponseException whose
        // message is "" produces msg "", so nothing happens.
        if (msg != null && msg.isNotBlank()) {
            Net.debug(e)
            // Any other exception type with a message reaches Net.debug above but never shows a
            // toast.
            if (e is ResponseException) {
                AppUtils.showToast(msg)
            }
        }
    }
}

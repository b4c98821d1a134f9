package app.net.feedback

import com.drake.net.R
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
import com.drake.net.utils.g_2
import java.net.UnknownHostException

interface ErrorHandler {
    /**
     * This body is the default, so DefaultErrorHandler needs no code; implementations may override
     * it.
     */
    fun onError(e: Throwable) {
        // A when takes the first matching is branch, so a more specific exception type must sit
        // above its supertype or it gets the supertype's message.
        val msg = when (e) {
            is UnknownHostException -> {
                com.drake.net.b_2.a.a().getString(R.string.net_host_error)
            }

            is URLParseException -> {
                com.drake.net.b_2.a.a().getString(R.string.net_url_error)
            }

            is NetConnectException -> {
                com.drake.net.b_2.a.a().getString(R.string.net_connect_error)
            }

            is NetSocketTimeoutException -> {
                // Only the timeout string takes an argument: the exception's message is formatted
                // into it.
                com.drake.net.b_2.a.a().getString(
                    R.string.net_connect_timeout_error, e.message
                )
            }

            is DownloadFileException -> {
                com.drake.net.b_2.a.a().getString(R.string.net_download_error)
            }

            is ConvertException -> {
                com.drake.net.b_2.a.a().getString(R.string.net_parse_error)
            }

            is RequestParamsException -> {
                com.drake.net.b_2.a.a().getString(R.string.net_request_error)
            }

            is ServerResponseException -> {
                com.drake.net.b_2.a.a().getString(R.string.net_server_error)
            }

            is NullPointerException -> {
                com.drake.net.b_2.a.a().getString(R.string.net_null_error)
            }

            is NoCacheException -> {
                com.drake.net.b_2.a.a().getString(R.string.net_no_cache_error)
            }

            is ResponseException -> {
                // The exception's own message is shown as is, so msg may be null here.
                e.message
            }

            is HttpFailureException -> {
                com.drake.net.b_2.a.a().getString(R.string.request_failure)
            }

            is NetException -> {
                com.drake.net.b_2.a.a().getString(R.string.net_error)
            }

            else -> {
                com.drake.net.b_2.a.a().getString(R.string.net_other_error)
            }
        }
        com.drake.net.a_2.b(e)
        g_2.b(msg)
    }

    object DefaultErrorHandler : ErrorHandler

    companion object {
        val DEFAULT: DefaultErrorHandler = DefaultErrorHandler
    }
}

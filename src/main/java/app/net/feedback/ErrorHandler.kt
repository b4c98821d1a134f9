/*
 * Maps a Throwable from a network call to a message string, logs the error with Net.debug and
 * shows the message as a toast. onError is a default method, so DefaultErrorHandler inherits it
 * unchanged and DEFAULT hands out that object. Text is read from NetConfig.app, which must be set
 * before any error is handled.
 */
package app.net.feedback

import com.drake.net.Net
import com.drake.net.NetConfig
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
import com.drake.net.utils.TipUtils
import java.net.UnknownHostException

interface ErrorHandler {
    fun onError(e: Throwable) {
        // Branches are tested top to bottom and the first matching type wins, so a type must stay
        // above any broader type it extends; NetException sits just before the catch-all else.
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
                // The timeout message is formatted with the exception's own message as its
                // argument.
                NetConfig.app.getString(
                    R.string.net_connect_timeout_error, e.message
                )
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
                // Shows the exception's message as it is; unlike the other branches this value can
                // be null.
                e.message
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
        // Logging happens before the toast, for every branch including the else case.
        Net.debug(e)
        TipUtils.toast(msg)
    }

    object DefaultErrorHandler : ErrorHandler

    companion object {
        val DEFAULT: DefaultErrorHandler = DefaultErrorHandler
    }
}

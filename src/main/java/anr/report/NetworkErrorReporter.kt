/*
 * Reports failed network requests through EventTracker, all under one event name and type. The
 * report overloads and reportError forward to the two methods that build the map.
 */
package anr.report

import app.analytics.EventTracker

class NetworkErrorReporter {
    companion object {
        fun reportNetworkError(url: String?, error: String?) {
            // String templates turn a null url or error into the text "null" instead of dropping
            // the key.
            val params = mapOf(
                "url" to "$url",
                "error" to "$error"
            )
            EventTracker.track(
                evtName = "网络",
                evtType = "网络错误",
                params = params
            )
        }

        fun reportError(url: String?, throwable: Throwable?) {
            reportNetworkException(url, throwable)
        }

        fun reportNetworkException(url: String?, throwable: Throwable?) {
            // Only the exception message is sent, cut to 200 characters; a null throwable or
            // message becomes "null".
            val params = mapOf(
                "url" to "$url",
                "error" to "${throwable?.message?.take(200)}"
            )
            EventTracker.track(
                evtName = "网络",
                evtType = "网络错误",
                params = params
            )
        }

        /** A failed request with the reason as text: reportNetworkError. */
        fun report(url: String?, error: String?) {
            reportNetworkError(url, error)
        }

        /** A failed request with the exception that ended it: reportNetworkException. */
        fun report(url: String?, throwable: Throwable?) {
            reportNetworkException(url, throwable)
        }
    }
}

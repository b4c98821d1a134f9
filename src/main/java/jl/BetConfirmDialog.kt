package jl

import android.view.ViewGroup
import android.webkit.WebView

/**
 * Web view teardown step: a web view being destroyed first leaves the view tree it sits in.
 */
class BetConfirmDialog {

    class Helper {
        fun detach(webView: WebView?) {
            (webView?.parent as? ViewGroup)?.removeView(webView)
        }
    }

    companion object {
        @JvmField
        val helper = Helper()
    }
}

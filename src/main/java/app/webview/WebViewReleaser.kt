package app.webview

import android.view.ViewGroup
import android.webkit.WebView

/**
 * Frees a WebView a screen no longer shows: takes it out of its parent, stops it loading, drops its
 * page and history, then destroys it. A null view is ignored.
 */
object WebViewReleaser {

    @JvmStatic
    fun release(webView: WebView?) {
        if (webView == null) return
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.stopLoading()
        webView.settings.javaScriptEnabled = false
        webView.clearHistory()
        webView.removeAllViews()
        webView.destroy()
    }
}

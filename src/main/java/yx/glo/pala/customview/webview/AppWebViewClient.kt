/*
 * Base WebViewClient whose renderer-crash handler clears the view's cache and history, logs the
 * detail, and returns true so the app keeps running.
 */
package yx.glo.pala.customview.webview

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient

import app.log.Logger2

open class AppWebViewClient : WebViewClient() {

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        view?.clearCache(false)
        view?.clearHistory()
        Logger2.error("[AppBaseWebViewClient]" ,"h5 crash $detail")
        return true
    }
}

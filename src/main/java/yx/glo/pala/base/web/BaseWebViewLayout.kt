/*
 * Hosts a single WebView that is created in the constructor, fills the layout and is configured by
 * WebViewUtils.applyTo. If creating or configuring it throws, the layout hides itself and marks
 * the WebView unavailable. Public methods forward to the WebView through null-safe calls. After
 * safeDestroy clears the reference, those calls do nothing.
 */
package yx.glo.pala.base.web

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.util.WebViewUtils

class BaseWebViewLayout @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // This is null when creation failed or after safeDestroy.
    private var webView: WebView? = null

    // This is set to false on a creation failure or by safeDestroy, and only loadUrl checks it.
    var webViewAvailable = true
        private set

    init {
        initWebView(context)
    }

    fun getRealWebView() = webView

    val settings: WebSettings? get() = webView?.settings

    private fun initWebView(context: Context) {
        try {
            // Built from the context passed to this layout, so the WebView's dialogs have a window
            // to attach to.
            val wv = WebView(context)
            wv.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            this.addView(wv)
            WebViewUtils.applyTo(wv)
            // The field is assigned only after applyTo succeeds, so any exception leaves it null.
            webView = wv
        } catch (e: Throwable) {
            e.printStackTrace()
            webViewAvailable = false
            // GONE means the failed layout takes up no space.
            this.visibility = View.GONE
        }
    }

    /** 是否能向后跳转 */
    fun canGoBack(): Boolean {
        // This returns false when there is no WebView.
        return webView != null && webView!!.canGoBack()
    }

    fun goBack() {
        webView?.goBack()
    }

    fun loadData(data: String, mimeType: String = "text/html", encoding: String = "utf-8") {
        webView?.loadData(data, mimeType, encoding)
    }

    fun loadUrl(url: String) {
        try {
            if (webViewAvailable) {
                webView?.loadUrl(url)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun reload() {
        webView?.reload()
    }

    /** 安全销毁WebView */
    fun safeDestroy() {
        try {
            webView?.let {
                it.stopLoading()
                it.loadUrl("about:blank")
                it.webChromeClient = null
                // Replacing the client with a no-op one stops the page's later callbacks from
                // reaching the app's WebViewClient.
                it.webViewClient = EmptyWebViewClient()
                it.removeAllViews()
                it.destroy()
            }
        } catch (e: Throwable) {
        }
        try {
            // This has its own try, so the child views are removed even if the WebView teardown
            // threw.
            this.removeAllViews()
        } catch (e: Throwable) {
        }
        webView = null
        // From here on, every forwarding method does nothing.
        webViewAvailable = false
    }

    /** 安全停止加载WebView */
    fun stopLoadingSafely() {
        try {
            webView?.stopLoading()
        } catch (e: Throwable) {
        }
    }

    /* 空白的WebViewClient */
    class EmptyWebViewClient : WebViewClient()

    companion object
}

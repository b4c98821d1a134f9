/*
 * Wraps the WebView held by ProgressWebView so it can load a page with login query parameters, by
 * GET or POST, and exposes a JavaScript bridge named clientToHtml. loadWebUrl records the first
 * host it loads as the entry host. Link taps to that host go back through loadWebUrl, other
 * http(s) links load plainly, and other schemes go to an Intent. Bridge jumps, back and close
 * requests, and token reads act only while the shown page is on the entry host, which is tracked
 * through currentPageUrl. Page, title, close, download and file-chooser events go to the one
 * WebViewCallback set by setWebViewCallback.
 */
package yx.glo.pala.customview.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.appcompat.app.AlertDialog

import app.thread.ThreadUtils

import app.dialogs.ConfirmDialog2
import app.jump.JumpHelper
import app.login.LoginHelper
import app.util.AppUtils

import app.log.Logger2

import com.common.other.view.ProgressWebView

import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference

import app.util.WebViewUtils

import yx.glo.pala.R
import yx.glo.pala.data.bean.UserLoginInfo

class AppBaseWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressWebView(context, attrs) {

    /**
     * These hold the method, extra parameters and URL of the last loadWebUrl call.
     * handleUrlOverride reuses isGetMethod and urlParams when a link to the entry host is tapped.
     */
    private var isGetMethod = true
    private var urlParams: Map<String, String>? = null
    private var currentUrl: String? = null
    /**
     * This is the host of the first non-null URL passed to loadWebUrl. It is set once and never
     * reset, so later loads to other hosts leave it unchanged.
     */
    private var entryHost: String? = null
    @Volatile
    private var currentPageUrl: String? = null
    private var callback: WebViewCallback? = null
    private var jsInterfaceName = "clientToHtml"

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    init {
        setupWebView()
        initWebClients()
        getWebView()?.addJavascriptInterface(this, jsInterfaceName)
    }

    @JavascriptInterface
    fun pageTitle(title: String) {
        ThreadUtils.execute { notifyTitle(title) }
    }

    @JavascriptInterface
    fun pageJump(type: String, value: String) {
        Logger2.info("type: $type, value: $value")
        // Pages from any host can reach the bridge, but their jumps are dropped here. Example:
        // with entry host a.com and a shown page at b.com/x, the method returns without acting.
        if (!onEntryHostPage()) return
        when (type) {
            CALL_BACK -> handleCallback()
            CALL_CLOSE -> handleClose()
            else -> JumpHelper.jumpByKey(WeakReference(context), type, value)
        }
    }


    fun setWebViewCallback(callback: WebViewCallback) {
        this.callback = callback
    }


    /**
     * Starts from the login query string and appends each extra pair as &key=value, encoding the
     * value but not the key. Example: base "t=1" with {"id" to "a b"} gives "t=1&id=a%20b".
     */
    private fun getUrlParams(): String {
        var baseParams = LoginHelper.getInstance().buildQueryParams()
        urlParams?.let { extra ->
            extra.forEach { (k, v) ->
                baseParams += "&$k=${Uri.encode(v)}"
            }
        }
        return baseParams
    }

    private fun notifyTitle(title: String) {
        val cb = callback ?: return
        if (title.isNotEmpty()) {
            cb.onTitleChanged(title)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        getWebView()?.apply {
            WebViewUtils.setting.apply(this)
        }

        requestFocusFromTouch()
    }


    private fun initWebClients() {
        getWebView()?.webViewClient = object : AppWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                return handleUrlOverride(url)
            }

            private fun cancelSsl(handler: SslErrorHandler?, view: View?) {
                handler?.cancel()
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Tell the user of the certificate error; either button cancels the load
                val confirmDialog = ConfirmDialog2(context)
                confirmDialog.setContent(AppUtils.getString(R.string.ssl_fail))
                confirmDialog.setConfirmButton(AppUtils.getString(R.string.continue_str)) { v -> cancelSsl(handler, v) }
                confirmDialog.setCancelButton(AppUtils.getString(R.string.cancel)) { v -> cancelSsl(handler, v) }
                confirmDialog.setCanceledOnTouchOutside(false)
                confirmDialog.setCancelable(false)
                confirmDialog.show()
            }


            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                currentPageUrl = url
                callback?.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // A finish is reported only when the view's progress is 100. With a null view,
                // nothing is reported.
                val percentage = view?.progress ?: return
                if (PROGRESS_ == percentage) {
                    callback?.onPageFinished(url)
                }
            }
        }

        getWebView()?.webChromeClient = object : WebChromeClient() {

            private fun confirmAlert(result: JsResult?, dialog: DialogInterface?, which: Int) {
                result?.confirm()
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Shows the page's alert as a native dialog. Returning true tells WebView the
                // alert is handled, and the OK button must confirm the JsResult or the page's
                // script stays blocked.
                AlertDialog.Builder(context)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(AppUtils.getString(R.string.ok)) { dialog, which -> confirmAlert(result, dialog, which) }
                    .setCancelable(false)
                    .setIcon(R.mipmap.ic_launcher)
                    .create()
                    .show()
                return true
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                this@AppBaseWebView.filePathCallback = filePathCallback
                callback?.onFileChooser()
                // Nothing here can pick a file and hand it back, so the page is told none was
                // picked; an unanswered request would also block its later file inputs.
                filePathCallback?.onReceiveValue(null)
                return true
            }
        }

        // WebView does not handle downloads itself here. Each one is reported to the callback with
        // its raw arguments.
        getWebView()?.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            callback?.onDownloadStart(
                url,
                userAgent,
                contentDisposition,
                mimetype,
                contentLength
            )
        }
    }



    private fun handleUrlOverride(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        callback?.onUrlLoading(url)

        return if (url.startsWith("http:") || url.startsWith("https:")) {
            // Only entry-host links get the login parameters. That path also replaces currentUrl
            // with the tapped URL.
            if (Uri.parse(url).host == entryHost) loadWebUrl(url, isGetMethod, urlParams) else loadUrl(url)
            true
        } else {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // NEW_TASK allows the Intent to start from a context that is not an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                context.startActivity(intent)
            } catch (e: Exception) {
                Logger2.logException(e)
                AppUtils.showToast(AppUtils.getString(R.string.install_app_tip))
            }
            true
        }
    }

    /**
     * Stores the request before the null check, so later link taps reuse the method and params
     * even when url is null. GET appends the parameters to the URL. POST sends them as the UTF-8
     * body of postUrl.
     */
    fun loadWebUrl(
        url: String?,
        isGet: Boolean = true,
        params: Map<String, String>? = null
    ) {
        currentUrl = url
        isGetMethod = isGet
        urlParams = params

        if (url == null) return
        if (entryHost == null) entryHost = Uri.parse(url).host
        if (isGet) {
            val fullUrl = appendParams(url, getUrlParams())
            loadUrl(fullUrl)
            return
        }
        try {
            getWebView()?.postUrl(url, getUrlParams().toByteArray())
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Joins with & when the URL already contains ?, otherwise with ?. Example: "a?x=1" plus "t=1"
     * gives "a?x=1&t=1".
     */
    private fun appendParams(url: String, params: String): String {
        val sb = if (url.contains("?")) {
            StringBuilder().append(url).append("&")
        }
        else {
            StringBuilder().append(url).append("?")
        }
        sb.append(params)
        return sb.toString()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The inner WebView is destroyed when this view leaves the window, and it must not be used
        // to load again after that.
        getWebView()?.destroy()
    }

    private fun handleCallback() {
        ThreadUtils.execute { handleBack(this) }
    }

    /**
     * Goes back in WebView history when it can. With no history left, the back request becomes a
     * close request to the callback.
     */
    private fun handleBack(webView: AppBaseWebView) {
        if (webView.canGoBack()) {
            webView.goBack()
        }
        else {
            handleClose()
        }
    }

    private fun handleClose() {
        ThreadUtils.execute { notifyClose(this) }
    }

    private fun notifyClose(webView: AppBaseWebView) {
        webView.callback?.onClose()
    }

    /**
     * Returns the login token only while the shown page is on the entry host, and an empty string
     * otherwise.
     */
    @JavascriptInterface
    fun getToken(): String {
        if (!onEntryHostPage()) return ""
        return UserLoginInfo.getInstance().getToken()
    }

    /** True until a page starts, then while the page shown is on the host the view was opened on. */
    private fun onEntryHostPage(): Boolean =
        currentPageUrl == null || Uri.parse(currentPageUrl).host == entryHost

    /**
     * PROGRESS_ is the full-progress value checked in onPageFinished. CALL_BACK and CALL_CLOSE are
     * the pageJump types handled here rather than by JumpHelper.
     */
    companion object {
        private const val PROGRESS_ = 100
        private const val CALL_BACK = "call_back"
        private const val CALL_CLOSE = "call_close"
    }
}

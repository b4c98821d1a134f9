/*
 * WebView subclass that applies shared settings when created, shows a confirmation dialog on any
 * SSL certificate error, and passes file downloads to the app's jump routing. The nested client
 * handles page events for this view. The companion's download handler logs the request fields and
 * forwards only the URL. destroy() detaches helpers before the base WebView is torn down.
 */
package com.common.other.webview

import android.content.Context
import android.net.http.SslError
import android.util.AttributeSet
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dialogs.ConfirmDialog2
import jl.BetConfirmDialog
import app.jump.JumpHelper
import app.util.AppUtils
import app.util.Logger2
import app.util.WebViewUtils
import yx.glo.pala.R
import java.lang.ref.WeakReference

class CommonWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    /**
     * Only onReceivedSslError differs from the default client; onReceivedError and
     * shouldInterceptRequest delegate to super and behave as the base WebViewClient.
     */
    class SslWebViewClient(private val context: Context) : WebViewClient() {
        override fun onReceivedError(
            view: WebView?, request: WebResourceRequest?, error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The handler is left pending until a button is clicked, and the dialog cannot be
            // dismissed by back or an outside touch, so one of the buttons must be used.
            val dialog = ConfirmDialog2(context)
            dialog.setMessage(AppUtils.getString(R.string.ssl_fail))
            val positiveListener = View.OnClickListener { dismissAndCancel(dialog, handler, it) }
            dialog.setPositiveButton(AppUtils.getString(R.string.continue_str), positiveListener)
            dialog.setNegativeButton(AppUtils.getString(R.string.cancel)) { dismissAndCancel(dialog, handler, it) }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            // Tell the user of the certificate error; either button cancels the load
            dialog.show()
        }

        override fun shouldInterceptRequest(
            view: WebView?, request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        companion object {
            /**
             * Shared by both buttons; when handler is null only the dialog closes.
             */
            private fun dismissAndCancel(dialog: ConfirmDialog2, handler: SslErrorHandler?, it: View?) {
                dialog.dismiss()
                handler?.cancel()
            }
        }
    }

    init {
        // Settings and helper calls run before the client is assigned, so the client set here is
        // the one in effect afterwards.
        WebViewUtils.settings.configure(this)
        WebViewUtils.apply {
            releaseWebView(this@CommonWebView)
            enableDebugging(this@CommonWebView)
        }
        webViewClient = SslWebViewClient(context)
        requestFocusFromTouch()
        setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            handleDownload(context, url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }

    override fun destroy() {
        // Both cleanups run before super.destroy(), while the view can still be used.
        BetConfirmDialog.helper.detach(this)
        WebViewUtils.clearWebViewState(this)
        super.destroy()
    }

    companion object {
        private fun handleDownload(
            context: Context,
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            // Every download field is logged, but only the URL is routed on; the context is
            // wrapped in a WeakReference so the routing does not hold it strongly.
            Logger2.getInstance().info("url=$url")
            Logger2.getInstance().info("userAgent=$userAgent")
            Logger2.getInstance().info("contentDisposition=$contentDisposition")
            Logger2.getInstance().info("mimetype=$mimetype")
            Logger2.getInstance().info("contentLength=$contentLength")
            JumpHelper.jumpByKey(WeakReference(context), "download_file", url)
        }
    }
}

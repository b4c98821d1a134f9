/*
 * Hooks that AppBaseWebView calls for its events. Each does nothing by default except onClose and
 * onPageFinished, which throw, so any callback that can receive those must override them.
 */
package yx.glo.pala.customview.webview

open class WebViewCallback {

    open fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {

    }

    open fun onFileChooser() {

    }

    open fun onClose() {
        throw NullPointerException()
    }

    open fun onPageStarted(url: String?) {
    }

    open fun onPageFinished(url: String?) {
        throw NullPointerException()
    }

    open fun onUrlLoading(url: String) {
    }

    open fun onTitleChanged(title: String) {
    }
}

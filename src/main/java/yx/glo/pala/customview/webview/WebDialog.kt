/*
 * Full-screen dialog that hosts an AppBaseWebView for one URL and shows itself only when that page
 * reports finishing. The constructor builds the content and starts the load, so constructing the
 * dialog is enough for it to appear once loaded. A close request from the page dismisses it, and
 * dismiss destroys the WebView.
 */
package yx.glo.pala.customview.webview

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import yx.glo.pala.R

class WebDialog(context: Context, private val targetUrl: String) :
    Dialog(context, R.style.DialogFullScreen) {

    private var webView: AppBaseWebView? = null

    init {
        setupContent()
    }

    fun setupContent() {
        val window = window
        if (window != null) {
            // Dims what lies behind by half and lets touches outside the dialog's window go to the
            // windows behind it.
            window.setDimAmount(0.5f)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }


        // 创建根布局
        val rootLayout = FrameLayout(context)
        rootLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )


        webView = AppBaseWebView(context)
        webView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        rootLayout.addView(webView)

        // 设置内容视图
        setContentView(rootLayout)

        // 配置 WebView 回调
        webView?.setWebViewCallback(object : WebViewCallback() {
            override fun onClose() {
                this@WebDialog.dismiss()
            }

            override fun onPageFinished(url: String?) {
                // show can throw if the hosting activity is gone by the time the page finishes.
                // The exception is printed, not rethrown.
                try {
                    if (!isShowing) {
                        show()
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // 加载目标 URL
        webView?.loadWebUrl(targetUrl)
    }

    override fun dismiss() {
        // After dismiss, this dialog's WebView is destroyed and cannot load again.
        webView?.getWebView()?.destroy()
        super.dismiss()
    }
}

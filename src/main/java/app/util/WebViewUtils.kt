/*
 * Groups WebView helpers: a Settings object that applies the shared base configuration, plus
 * companion functions. Those functions release a WebView, enable remote debugging, wipe a
 * WebView's state, and set a WindowManager on a static callback through reflection. settings and
 * setting hold the same Settings instance, and applyTo, setup, apply and configure all run the
 * same configure body. The reflective helpers swallow every exception, so a missing method or
 * field makes them do nothing.
 */
package app.util

import android.annotation.SuppressLint
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import app.webview.WebViewReleaser

class WebViewUtils {

    /**
     * WebView相关的清理与反射工具
     */
    /**
     * The base settings every app web page gets: JavaScript, DOM storage and the database on,
     * the default cache mode, file access, safe browsing. Screens add their own settings after.
     */
    class Settings {
        @SuppressLint("SetJavaScriptEnabled")
        fun configure(webView: WebView) {
            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                allowFileAccess = true
                safeBrowsingEnabled = true
            }
        }

        /**
         * setup and apply are plain aliases of configure.
         */
        fun setup(webView: WebView) = configure(webView)

        fun apply(webView: WebView) = configure(webView)
    }

    companion object WebViewHelper {

        @JvmField
        val settings = Settings()

        /**
         * Refers to the same instance as settings.
         */
        @JvmField
        val setting = settings

        @JvmStatic
        fun applyTo(webView: WebView) = settings.configure(webView)

        /**
         * 释放WebView
         */
        fun releaseWebView(webView: WebView?) {
            // Delegates entirely to WebViewReleaser.
            WebViewReleaser.release(webView)
        }

        /**
         * 开启webview debug 模式
         */
        fun enableDebugging(webView: WebView?) {
            // The passed WebView is used only for this null check. The debugging switch is a
            // static method invoked with a null receiver, so it affects every WebView in the
            // process.
            if (webView == null) return
            try {
                val cls = Class.forName("android.webkit.WebView")
                // The method takes a primitive boolean, hence javaPrimitiveType. getMethod throws
                // rather than returning null when the method is missing, and the catch below
                // absorbs that.
                cls.getMethod("setWebContentsDebuggingEnabled", Boolean::class.javaPrimitiveType)?.let {
                    it.isAccessible = true
                    it.invoke(null, true)
                }
            } catch (_: Exception) {
                // 忽略
            }
        }

        /**
         * 清除web view中的状态
         */
        fun clearWebViewState(webView: WebView?) {
            webView?.apply {
                clearFormData()
                clearMatches()
                clearSslPreferences()
                clearDisappearingChildren()
                clearHistory()
                clearAnimation()
                // Navigating to about:blank replaces the loaded page content before the child
                // views are removed.
                loadUrl("about:blank")
                removeAllViews()
                freeMemory()
            }
        }

        /**
         * 反射注入WindowManager到WebView内部回调
         */
        fun injectWindowManager(windowManager: WindowManager?) {
            try {
                // Walks WebView.mWebViewCore, then mBrowserFrame, then the static sConfigCallback,
                // using each field's declared type. If any field is absent on the running
                // platform, getDeclaredField throws and the catch leaves everything unchanged.
                val webViewCoreField = WebView::class.java.getDeclaredField("mWebViewCore")
                val browserFrameField = webViewCoreField.type.getDeclaredField("mBrowserFrame")
                val callbackClass = browserFrameField.type.getDeclaredField("sConfigCallback")

                callbackClass.isAccessible = true
                val callbackValue = callbackClass.get(null)

                // The callback is static, so it is read with a null receiver; if it has not been
                // created yet nothing is set, and passing a null windowManager clears the stored
                // one.
                if (callbackValue != null) {
                    val wmField = callbackClass.type.getDeclaredField("mWindowManager")
                    wmField.isAccessible = true
                    wmField.set(callbackValue, windowManager)
                }
            } catch (_: Exception) {
                // 忽略
            }
        }
    }
}

/*
 * Keeps one process-wide preloader that fills a caller's container with WebViews loading a page
 * ahead of use, then tears them all down together. preload runs one main-thread coroutine per
 * WebView, which waits for the main queue to go idle, creates a WebView, loads the URL with login
 * query parameters appended, and records the WebView and container. clearPool is the single
 * release path: the page triggers it through the clientToHtml bridge, and each container triggers
 * it on detach.
 */
package yx.glo.pala.component.web.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.os.MessageQueue
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.doOnDetach
import app.login.LoginHelper
import app.log.Logger2
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.Queue
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("SetJavaScriptEnabled")
class WebViewPreloader private constructor(context: Context) {
    private val TAG = "WebViewPreloader"
    /**
     * Only the application context is kept, so the singleton holds no reference to the context
     * passed to getInstance.
     */
    private val appContext: Context = context.applicationContext
    private val pendingWebViews: Queue<WebView> = ConcurrentLinkedQueue()
    private val containers = CopyOnWriteArrayList<ViewGroup>() // 线程安全容器

    companion object {
        @Volatile
        private var instance: WebViewPreloader? = null

        // Double-checked locking on the volatile field; the context matters only on the first
        // call, and later calls return the existing instance and ignore theirs.
        fun getInstance(context: Context): WebViewPreloader {
            return instance ?: synchronized(this) {
                instance ?: WebViewPreloader(context).also { instance = it }
            }
        }
    }

    // 挂起直到当前线程的消息队列空闲
    private suspend fun waitForIdle() = suspendCoroutine { continuation ->
        Looper.myQueue().addIdleHandler(IdleCallback(continuation))
    }

    private class IdleCallback(
        private val continuation: Continuation<Unit>
    ): MessageQueue.IdleHandler {
        override fun queueIdle(): Boolean {
            continuation.resume(Unit)
            // Returning false removes this handler after the first idle moment, so the
            // continuation is resumed exactly once.
            return false
        }
    }

    private fun createWebView(): WebView {
        try {
            // 检查 WebView 是否可用
            if (WebView.getCurrentWebViewPackage() == null) {
                Logger2.w(TAG, "No WebView provider installed, skip preload.")
                throw IllegalStateException("No WebView provider installed")
            }
            return WebView(appContext).apply {
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    cacheMode = WebSettings.LOAD_DEFAULT
                    databaseEnabled= true
                    allowFileAccess = true

                    // 安全相关
                    safeBrowsingEnabled = true
                }
                // Page script reaches JsBridge as window.clientToHtml; calling
                // clientToHtml.pageJump('call_back', ...) releases the whole pool.
                addJavascriptInterface(JsBridge(), "clientToHtml")
                webViewClient = WebViewClient()
            }
        } catch (e: Throwable) {
            Logger2.e(TAG, "Failed to create WebView", e)
            // 返回一个显示错误信息的 WebView
            return WebView(appContext).apply {
                loadData("<html><body><h3>WebView initialization failed</h3></body></html>", "text/html", "utf-8")
            }
        }
    }

    private fun appendPostParams(url: String?): String {
        if(url != null) {
            if (url.contains("?")) {
                return url + "&" + getPostParams()
            }
            return url + "?" + getPostParams()
        }
        return ""
    }

    private fun getPostParams(): String {
        return LoginHelper.getInstance().buildQueryParams()
    }

    inner class JsBridge {
        /**
         * The WebView calls this on a background thread rather than the main thread, which is why
         * clearPool moves all view work onto Dispatchers.Main; any type other than call_back is
         * ignored.
         */
        @JavascriptInterface
        fun pageJump(type: String?, params: String?) {
            if (type == "call_back") {
                Logger2.d("测试h5预加载","h5调用call_back")
                clearPool()
            }
        }
    }

    /**
     * Callable from any thread: the queue is drained here, but each WebView is detached, blanked
     * and destroyed in its own main-thread coroutine, and the tracked containers are hidden and
     * forgotten in another.
     */
    fun clearPool(){
        try {
            while (!pendingWebViews.isEmpty()) {
                val webView= pendingWebViews.poll()
                if(webView!=null) {
                    GlobalScope.launch(Dispatchers.Main) {
                        (webView.parent as? ViewGroup)?.removeView(webView)
                        webView.stopLoading()
                        webView.loadUrl("about:blank")
                        webView.removeAllViews()
                        webView.destroy()
                    }
                }
            }
            GlobalScope.launch(Dispatchers.Main) {
                for (container in containers) {
                    container.visibility = View.GONE
                }
                containers.clear()
            }
        }catch (ex:Exception) {
            Logger2.d("测试h5预加载","catch:"+ex.message)
        }
    }

    /**
     * Does nothing for a null or empty url or a poolSize of zero or less; otherwise each of
     * poolSize coroutines adds one WebView, so poolSize 3 puts three copies of the same page into
     * container.
     */
    fun preload(container: ViewGroup, poolSize: Int, url: String?) {
        if (url == null || url.isEmpty()) {
            return
        }
        repeat(poolSize) {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // 在 IO 线程预取默认 User-Agent
                    withContext(Dispatchers.IO) {
                        runCatching {
                            WebSettings.getDefaultUserAgent(appContext)
                        }
                    }

                    waitForIdle()

                    // 生命周期检查
                    if (!container.isAttachedToWindow) {
                        return@launch
                    }

                    val webView = createWebView()
                    webView.loadUrl(appendPostParams(url))
                    container.addView(webView)

                    pendingWebViews.offer(webView)
                    // Each coroutine adds its container again and registers its own detach
                    // callback, so on detach clearPool runs once per WebView; calls after the
                    // first find the queue empty.
                    containers.add(container)
                    // Also released when the container leaves its window: the screen may close
                    // before the page calls back, or the page may never call.
                    container.doOnDetach { clearPool() }


                } catch (e: Exception) {
                    Logger2.e("H5预加载Error", e.message ?: "")
                }
            }
        }
    }

}

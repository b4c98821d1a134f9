/*
 * Hosts a third-party HTML game in a WebView inside a fragment and exposes the fragment itself to
 * page scripts as a JavaScript bridge. The view is inflated in onCreateView and wired up by
 * initView from onViewCreated. Only after that can loadGame load the game URL with a query built
 * from GameManager and the chat position type. Navigations the page makes to the same scheme, host
 * and port are re-issued with that query appended, while other URLs load unchanged. Bridge calls
 * from the page and taps on the touch area lead to the close listener, the pay screen or a toast,
 * all run on the main thread.
 */
package yx.glo.pala.common.game.racing.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.util.AppUtils
import com.common.other.view.ProgressWebView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.mt.sdk.core.utils.common.ScreenUtils
import viewmodel.ThirdPartViewModel
import navigation.RoomNavigator
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst
import yx.glo.pala.component.vlive.helper.game.GameManager
import app.chat.game.GameChatHandler
import app.ui.binding.FragmentThirdGameBinding

open class ThirdPartGameFragmentDialog : Fragment() {



    /**
     * Base URL of the last game loaded, which isGameOrigin compares navigations against. It stays
     * empty until loadGame gets a non-null URL, and while it is empty every origin check fails.
     */
    private var url: String = ""
    private var isLoading = false
    private val TAG = "ThirdPartGame"



    private val viewModel: ThirdPartViewModel by activityViewModels()

    /**
     * Name the page uses to reach this fragment's bridge methods; the same name is removed on
     * destroy.
     */
    private val jsBridgeName = "clientToHtml"

    private var webView: ProgressWebView? = null

    // Appends the query parameters with "&" if the URL already has a query, else with "?"
    private fun String?.appendQuery(params: String): String {
        return when {
            this == null -> ""
            contains("?") -> "$this&$params"
            else -> "$this?$params"
        }
    }
    private fun isGameOrigin(target: String): Boolean {
        val base = Uri.parse(url)
        val uri = Uri.parse(target)
        val baseHost = base.host
        return !baseHost.isNullOrEmpty() &&
            base.scheme.equals(uri.scheme, ignoreCase = true) &&
            baseHost.equals(uri.host, ignoreCase = true) &&
            base.port == uri.port
    }
    /**
     * Receives true when the page asks to close through XGGameClose and false when the user taps
     * the close area.
     */
    private var closeListener: ((Boolean) -> Unit)? = null


    private var binding: FragmentThirdGameBinding? = null

    /**
     * Replaces the current page with an empty HTML document, stopping the game while keeping the
     * same WebView.
     */
    fun resetWebView() {
        isLoading = false
        webView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
    }

    fun getWebView() =webView
    fun setCloseListener(listener: ((Boolean) -> Unit)?) {
        closeListener = listener
    }

    private fun onCloseClick(view: View) {
        closeListener?.invoke(false)
    }

    /**
     * WebView invokes bridge methods on a background thread, so each one hops to the main thread
     * before touching UI or navigation.
     */
    @JavascriptInterface
    fun showToast(str: String) {
        MainScope().launch {
            AppUtils.showToast(str)
        }
    }

    @JavascriptInterface
    fun XGGameClose() {
        MainScope().launch {
            closeListener?.invoke(true)
        }
    }

    @JavascriptInterface
    fun XGPay() {
        MainScope().launch {
            RoomNavigator.openPay()
        }
    }



    /**
     * A null url does nothing. If this is called before initView has set webView, the URL is
     * stored but no page loads.
     */
    open fun loadGame(url: String?, isHalf: Boolean?) {
        url?.let {
            this.url = it
            isLoading = true
            val query = GameManager.getInstance().buildQuery(GameChatHandler.getInstance().getPositionType())

            // Half mode makes the WebView a square as wide as the screen on a white background;
            // the cast expects RelativeLayout parameters.
            if (isHalf == true) {
                val params = webView?.getLayoutParams() as RelativeLayout.LayoutParams
                params.width = ScreenUtils.getScreenWidth()
                params.height = ScreenUtils.getScreenWidth()
                webView?.setLayoutParams(params)
                webView?.setBackgroundColor(Color.WHITE)
                webView?.background?.setAlpha(1)
            }
            webView?.loadUrl(it.appendQuery(query))
        }
    }

    @SuppressLint("JavascriptInterface")
    fun initView() {
        binding?.apply {
            webView = gameWebview
            webView?.settings?.apply {
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                domStorageEnabled = true
                databaseEnabled = true
            }
            webView?.setBackgroundColor(Color.TRANSPARENT)
            webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // Exposes every @JavascriptInterface method of this fragment to page scripts under
            // jsBridgeName.
            webView?.addJavascriptInterface(this@ThirdPartGameFragmentDialog, jsBridgeName)
            gameTouch.setOnClickListener(::onCloseClick)
            webView?.webViewClient = object : WebViewClient(){
                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    // Every resource request goes through the cache interceptor; a null result
                    // lets WebView fetch the resource itself.
                    return WebViewCacheInterceptorInst.getInstance().interceptRequest(request)
                }

                override fun onPageFinished(view: WebView, url: String){
                }

                // Returning false lets WebView follow foreign-origin links itself. Same-origin
                // links are cancelled here and reloaded with the query appended, posted so the new
                // load starts after this callback returns.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (!isGameOrigin(url)) {
                        return false
                    }
                    val query = GameManager.getInstance().buildQuery(GameChatHandler.getInstance().getPositionType())
                    getWebView()?.post { getWebView()?.loadUrl(url.appendQuery(query)) }
                    return true
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps the binding so initView can find the WebView and touch area; it is cleared on
        // teardown.
        return FragmentThirdGameBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }




    /**
     * Both teardown callbacks unregister the bridge and destroy the WebView from the binding.
     * Whichever runs second finds both references null and does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        webView?.removeJavascriptInterface(jsBridgeName)
        webView = null
        binding?.gameWebview?.destroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView?.removeJavascriptInterface(jsBridgeName)
        webView = null
        binding?.gameWebview?.destroy()
        binding = null
    }

    /**
     * Each time the fragment resumes, it runs the page's window.updateCoin script through a
     * javascript: URL.
     */
    override fun onResume() {
        super.onResume()
        webView?.loadUrl("javascript:window.updateCoin()")
    }


    /**
     * Wiring runs here, after onCreateView has set binding; before this point binding is null and
     * initView does nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    companion object {
        /**
         * Factory returning a new fragment with no arguments; the game is loaded later through
         * loadGame.
         */
        fun create() = ThirdPartGameFragmentDialog()
    }
}

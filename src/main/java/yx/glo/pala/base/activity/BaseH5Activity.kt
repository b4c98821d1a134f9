/*
 * Hosts an H5 page in a WebView and routes the page's calls back into native screens, system bars,
 * animations and chat rooms. onCreate reads the page settings from the intent, builds the WebView,
 * sets its clients and loads the first URL by GET or POST. Every link the page follows is loaded
 * again through handleUrlLoading. The page calls pageJump through the JavaScript bridge; it can
 * join rooms, and their messages come back to the page through pushMsg. Chat rooms and page-load
 * callbacks are kept until onDestroy, which leaves every joined room.
 */
package yx.glo.pala.base.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.log.Logger2
import app.dialogs.ConfirmDialog2
import com.mt.sdk.core.base.ui.CommonBindingBaseActivity
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.mt.http.util.Utils
import app.login.LoginHelper
import org.json.JSONObject
import app.jump.JumpHelper
import app.gamecenter.GameCenterMessageHandler
import app.util.AppUtils
import app.util.GsonUtil
import yx.glo.pala.R
import yx.glo.pala.base.web.BaseWebViewLayout
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.common.ActivityStack2
import yx.glo.pala.component.scheme.InviteSchemeHelper
import yx.glo.pala.component.vlive.helper.RoomMsgListener
import yx.glo.pala.component.vlive.helper.RoomMsgMonitor
import yx.glo.pala.utils.systembar.SystemBarHelper
import game.luck.GameHandlerProvider

/**
 * 游戏，活动页等 webpage页面 基类；
 */
abstract class BaseH5Activity<VB : ViewBinding> : CommonBindingBaseActivity<VB>() {

    //是否全屏
    protected var isFull = false

    //是否无状态栏
    protected var isNoBar = false

    //加载网页的url
    protected var url: String? = null

    //是否为get请求  可能为post请求，get请求可以将参数直接拼接到URL上
    protected var get: Boolean = true

    //请求需要的参数
    protected var params: Map<String, String>? = null


    //------------webview相关--start---------------------//
    protected var mWebView: BaseWebViewLayout? = null

    /**
     * Never read or assigned in this class beyond its declaration.
     */
    protected var mUploadMessage: ValueCallback<Uri?>? = null

    /**
     * Holds the callback from onShowFileChooser until a subclass delivers the chosen files in
     * selectImage.
     */
    protected var mFilePathCallback: ValueCallback<Array<Uri>?>? = null

    //WebView容器上，用于添加WebView的Layout的id,
    protected open fun getWebViewContainerId(): Int?
    {
        // The default is null, so initWebView adds the WebView to the binding root unless a
        // subclass returns a container id.
        return webViewContainerId
    }
    private val webViewContainerId: Int? = null


    /**
     * Lets onResume skip the pageResume call on the first resume after creation.
     */
    private var firstResume = true

    //初始页面的host，以及当前页面的url
    private var initialHost: String? = null
    /**
     * Written on the UI thread in onPageStarted and read in pageJump, which the JavaScript bridge
     * calls on a different thread; volatile makes the latest URL visible there.
     */
    @Volatile
    private var currentPageUrl: String? = null

    //已加入并注册监听的聊天室
    private val joinedRoomIds: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /**
     * Returns true when the URL's host equals the host of the intent URL, and also when either URL
     * or initialHost is null. handleUrlLoading uses it to decide on POST, and pageJump uses it to
     * decide whether to act at all.
     */
    private fun isTrustedUrl(u: String?): Boolean
    {
        return u == null || initialHost == null || Uri.parse(u).host == initialHost
    }

    /**
     * The page reaches this activity under this name, as window.clientToHtml unless a subclass
     * overrides it.
     */
    protected open fun getClientToHtml(): String
    {
        return clientToHtml
    }
    private val clientToHtml: String = "clientToHtml"

    /**
     * Must run before setupWebViewClients and loadInitialUrl, because both reach the WebView only
     * through mWebView.
     */
    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun initWebView()
    {
        val webView = BaseWebViewLayout(this)
        webView.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        mWebView = webView

        //将BaseWebViewLayout 添加到init进来的webViewContainerId上,如果没有，则直接添加到rootView上
        var container: ViewGroup? = null
        val webViewContainerId = getWebViewContainerId()
        if (webViewContainerId != null)
        {

            // If the id is not found in the binding, this gives null and the fallback below is
            // used.
            container = mBinding.root.findViewById<FrameLayout?>(webViewContainerId)
        }
        if (null == container)
        {
            // If the root is not a ViewGroup, container stays null and the WebView is never
            // attached.
            container = mBinding.root as? ViewGroup
        }
        container?.addView(webView)

        // Gives the inner WebView focus so that fields in the page can take keyboard input.
        mWebView?.getRealWebView()?.requestFocusFromTouch()

        //给WebView的loadUrl的网页添加一个clientToHtml对象，以便H5调用 这个对象的方法;拿到这个对象后，就可以直接执行java方法了
        mWebView?.getRealWebView()?.addJavascriptInterface(this, getClientToHtml())

    }


    /**
     * Builds the GET URL used by loadInitialUrl. For example, base "page?x=1" and params {a: "b
     * c"} give "page?x=1&a=b%20c"; a base without "?" gets "?" instead, and null or empty params
     * return the base unchanged.
     */
    protected open fun getParamsUrl(baseUrl: String, params: Map<String, String?>?): String
    {
        val builder = StringBuilder()

        if (params == null || params.isEmpty())
        {
            return baseUrl
        }

        return builder.append(baseUrl).append(
                if (baseUrl.contains("?"))
                {
                    "&"
                } else
                {
                    "?"
                }).append(params.entries.joinToString("&") {

                    "${Uri.encode(it.key)}=${Uri.encode(it.value)}"

                }).toString()
    }

    /**
     * Hook called on every resume; it is empty here.
     */
    protected open fun getCoinNum()
    {

    }

    /**
     * Builds the POST body: the login query string from LoginHelper, then "&key=value" for each
     * param with both parts URI-encoded. For example, {a: "1"} appends "&a=1"; null params append
     * nothing.
     */
    protected open fun getPostParams(params: Map<String, String?>?): String
    {
        return LoginHelper.getInstance().buildQueryParams() +
                params?.let { mParams ->
                    mParams.entries.fold("") { acc, (key, value) ->

                        "$acc&${Uri.encode(key)}=${Uri.encode(value)}"

                    }
                }.orEmpty()
    }

    private fun setupWebViewClients()
    {
        // WebViewClient 设置
        mWebView?.getRealWebView()?.webViewClient = object : WebViewClient()
        {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
            {
                super.onPageStarted(view, url, favicon)
                // Kept for pageJump, so the bridge acts only while the current page passes
                // isTrustedUrl.
                currentPageUrl = url
            }

            override fun onPageFinished(view: WebView?, url: String?)
            {
                // Each callback added through addWebViewCallback is told here, once per finished
                // page load.
                super.onPageFinished(view, url)
                // 所有关心页面加载完成的模块，在此回调
                callbacks.forEach { it.onPageLoaded() }
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?)
            {
                // Without a handler there is nothing to cancel and no dialog is shown.
                if (handler != null)
                {
                    val dialog = ConfirmDialog2(this@BaseH5Activity)
                    dialog.setMessage(AppUtils.getString(R.string.ssl_fail))

                    val continueBtnCallback = object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog.dismiss()
                            handler.cancel()
                        }
                    }

                    dialog.setPositiveButton(AppUtils.getString(R.string.continue_str), continueBtnCallback)

                    dialog.setNegativeButton(
                            AppUtils.getString(R.string.cancel),
                            object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    dialog.dismiss()
                                    handler.cancel()
                                }
                            }
                    )

                    // The dialog cannot be dismissed without a button, so the handler is always
                    // cancelled by one of them.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    // 提示用户证书有误，两个按钮都取消加载
                    dialog.show()
                }
            }


            // Older API level variant; both overloads share handleUrlLoading.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
            {

                return handleUrlLoading(url);
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean
            {
                return handleUrlLoading(request?.url?.toString());
            }
        }


        // WebChromeClient 设置
        mWebView?.getRealWebView()?.webChromeClient = object : WebChromeClient()
        {
            override fun onJsAlert(
                    view: WebView?, url: String?, message: String?,
                    result: JsResult?
            ): Boolean
            {
                // 使用Toast代替alert对话框
                message?.let { AppUtils.showToast(it) }
                // Confirming the result lets the page's alert call return; returning true stops
                // the WebView from showing its own dialog.
                result?.confirm()
                return true
            }

            override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>?>?,
                    fileChooserParams: FileChooserParams?
            ): Boolean
            {
                // Returning true tells the WebView the chooser is handled here, so the stored
                // callback is the one that will receive the chosen files.
                mFilePathCallback = filePathCallback
                selectImage()
                return true
            }
        }
    }

    /**
     * Takes over every navigation. For a non-empty URL it returns true, so the WebView never
     * follows the link by itself; it loads the link here instead and stores it in url. POST with
     * the stored params is used only when get is false and the link's host matches the initial
     * host; any other link is loaded by GET without the params. Load errors are logged, not
     * thrown. An empty URL returns false and is left to the WebView.
     */
    protected fun handleUrlLoading(mUrl: String?): Boolean
    {
        if (!mUrl.isNullOrEmpty())
        {
            var mParamsStr = getPostParams(params);
            url = mUrl
            mWebView?.let { webView ->
                try
                {
                    if (get || !isTrustedUrl(mUrl))
                    {
                        webView.loadUrl(mUrl)
                    } else
                    {
                        val realWebView = webView.getRealWebView();
                        realWebView?.postUrl(mUrl, mParamsStr.toByteArray())
                    }

                }catch (t:Throwable){
                    Logger2.error("WebView", "loadUrl error: ${t.message}", t)
                }
            }
            return true;
        }
        return false
    }

    //接受h5传递过来的调用
    @JavascriptInterface
    open fun pageJump(type: String, value: String?)
    {
        // Called by the page on the JavaScript bridge thread, not on the UI thread; only the
        // system bar branch switches to the UI thread. If the current page's host differs from the
        // initial host, every call is ignored.
        Logger2.log("type:$type,value:$value")
        if (!isTrustedUrl(currentPageUrl)) return
        try
        {
            when (type)
            {
                "webview_page_bar" -> runOnUiThread {
                    if (value == "1")
                    {
                        // Value "1" selects light icons with the first flag set; any other value,
                        // null included, selects dark icons with it cleared.
                        SystemBarHelper.setupSystemBars(this@BaseH5Activity, SystemBarHelper.SystemBarIconMode.LIGHT, SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT, true, true)
                    } else
                    {
                        SystemBarHelper.setupSystemBars(this@BaseH5Activity, SystemBarHelper.SystemBarIconMode.DARK, SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT, false, true)
                    }
                }

                "refresh_game_config" ->
                {
                    // The result code of the refresh is ignored.
                    GameHandlerProvider.instance.provider
                            .refreshGameConfig { errCode -> }
                }

                "call_back" ->
                {
                    onBackPressed()
                }

                "invite_share" ->
                {//用户分享,分享到社交软件的弹窗
                    if (!value.isNullOrEmpty())
                    {
                        showShareDialog(value)
                    }
                }

                "call_close" ->
                {//关闭当前界面
                    finish()
                }

                "remove_this_webview" ->
                {
                    // Drops this activity from ActivityStack and records it in ActivityStack2; the
                    // activity itself is not finished here.
                    ActivityStack.finishActivity(WeakReference(this));
                    ActivityStack2.addActivity(this);

                }

                "afInvite" -> //生成邀请码
                {
                    if (!value.isNullOrEmpty())
                    {
                        mWebView?.getRealWebView()?.let { webView ->
                            InviteSchemeHelper.createInviteLink(webView, value)
                        }
                    }
                }

                "play_user_driver" ->
                {//参数为json字符串，需要解析
                    if (!value.isNullOrEmpty())
                    {
                        playVehicleAnimation(value)
                    }
                }

                "effect_svga" ->
                {
                    if (!value.isNullOrEmpty())
                    {
                        playSvgaAnimation(value)
                    }
                }

                "effect_svga_close" ->
                {
                    stopSvgaAnimation()
                }

                "join_room_receive_msg" ->
                {
                    if (!value.isNullOrEmpty())
                    {
                        joinRoom(value)
                    }
                }

                else ->
                {
                    // Any type without its own branch goes to JumpHelper with the raw value.
                    JumpHelper.jumpByKey(WeakReference(this), type, value)
                }
            }
        } catch (e: Exception)
        {
            // A failing branch is logged and does not reach the page.
            Logger2.logException(e)
        }
    }

    /**
     * Value is JSON with chat_room_id and pass_msg_enable. With pass_msg_enable "1" the room is
     * entered, a listener is registered and the id is recorded so onDestroy can leave it. Any
     * other value leaves the room and forgets the id. A blank room id or invalid JSON does nothing
     * beyond printing the stack trace.
     */
    private fun joinRoom(value: String)
    {
        try
        {
            val jsonObject = JSONObject(value)
            val roomId = jsonObject.optString("chat_room_id")
            //pass_msg_enable：是否允许接收用户数据的透传
            val isAllowMassage = jsonObject.optString("pass_msg_enable")
            if (roomId.isBlank()) return
            if (isAllowMassage == "1")
            {
                GameCenterMessageHandler.getInstance().init(this@BaseH5Activity)
                GameCenterMessageHandler.getInstance().enterRoom(roomId)
                RoomMsgMonitor.getInstance().registerRoom(object : RoomMsgListener
                {
                    override fun getRoomIds(): List<String>
                    {
                        return listOf(roomId)

                    }

                    override fun getRoomId(): String
                    {
                        return roomId
                    }

                    override fun onTextMessage(msg: ChatRoomMessage)
                    {
                        val remoteExtension = msg.remoteExtension
                        if (remoteExtension.isNullOrEmpty()) return
                        Logger2.log("测试直播间消息", "senderExtension:${GsonUtil.toJson(remoteExtension)}")
                        try
                        {
                            // Only an Int type is matched; a type stored as another number class
                            // becomes null and the message is dropped.
                            val type = remoteExtension["type"] as? Int
                            if (type == RoomMsgMonitor.RoomMsgEnumType.luck_push_msg.id)
                            {
                                val json = GsonUtil.toJson(remoteExtension)
                                // Only messages whose type equals luck_push_msg are passed on to
                                // the page as JSON.
                                pushMsg(json)
                            }
                        } catch (t: Throwable)
                        {
                            Logger2.logException(t)
                        }
                    }

                }, roomId, true)
                // joinedRoomIds is a concurrent set because it is changed here on the bridge
                // thread and read in onDestroy on the UI thread.
                joinedRoomIds.add(roomId)
            } else
            {
                RoomMsgMonitor.getInstance().leaveRoom(roomId)
                joinedRoomIds.remove(roomId)
            }
        } catch (e: Throwable)
        {
            e.printStackTrace()
        }
    }

    protected open fun playSvgaAnimation(value: String)
    {

    }

    protected open fun showShareDialog(shareData: String)
    {

    }

    protected open fun stopSvgaAnimation()
    {

    }

    protected open fun selectImage()
    {

    }

    protected open fun playVehicleAnimation(driverRoomJson: String)
    {
    }

    /**
     * Must run on the UI thread, since WebView calls it makes are only valid there; pushMsg makes
     * sure of that. The encoded text is placed inside single quotes as the argument of the page's
     * appPushMsg function.
     */
    private fun dispatchToWeb(data: String)
    {
        try
        {
            var str = data
            str = Utils.encode(data)
            mWebView?.getRealWebView()?.evaluateJavascript("javascript:appPushMsg('$str')", null)
            Logger2.log("测试透传", str)
        } catch (t: Exception)
        {
            Logger2.logException(t)
        }
    }

    /**
     * 游戏中等，接受透传的消息；
     * data是jsonObject字符串；
     */
    fun pushMsg(data: String)
    {
        // Empty data, or a WebView already cleared by onDestroy, is dropped.
        if (TextUtils.isEmpty(data)) return
        mWebView ?: return
        // 如果已经在主线程，直接执行，否则切换到主线程
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            dispatchToWeb(data)
        } else
        {
            // Uses lifecycleScope, so a hop to the main thread still pending when the activity is
            // destroyed is cancelled.
            lifecycleScope.launch(Dispatchers.Main) {
                dispatchToWeb(data)
            }
        }
    }

    /**
     * Three cases: full screen without bar, full screen with bar (both transparent, differing in
     * the first flag), or not full screen with a black status bar background.
     */
    private fun applyStatusBar()
    {
        if (isFull)
        {
            if (isNoBar)
            {
                SystemBarHelper.setupSystemBars(this, SystemBarHelper.SystemBarIconMode.LIGHT, SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT, false, true)

            } else
            {
                SystemBarHelper.setupSystemBars(this, SystemBarHelper.SystemBarIconMode.LIGHT, SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT, true, true)
            }
        } else
        {
            SystemBarHelper.setupSystemBars(this, SystemBarHelper.SystemBarIconMode.LIGHT, SystemBarHelper.StatusBarBackgroundMode.BLACK, true, true)
        }
    }

    /**
     * Uses the url and params read from the intent; without a URL nothing is loaded. GET puts
     * params in the query string; POST sends getPostParams as the body.
     */
    private fun loadInitialUrl()
    {
        val u = url ?: return
        if (get)
        {
            val paramsUrl = getParamsUrl(u, params)
            mWebView?.loadUrl(paramsUrl)
        } else
        {
            val bytes = getPostParams(params).toByteArray()
            mWebView?.getRealWebView()?.postUrl(u, bytes)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        intent?.let {
            isFull = it.getBooleanExtra("is_full", false)
            isNoBar = it.getBooleanExtra("is_no_bar", false)
            url = it.getStringExtra("url")
            get = it.getBooleanExtra("webview_method_get", true)
           @Suppress("UNCHECKED_CAST")
            params = it.getSerializableExtra("params") as? Map<String, String>
        }

        // Read once, before any load, so every later URL is compared with the host of the first
        // page.
        initialHost = url?.let { Uri.parse(it).host }

        initWebView()

        applyStatusBar()

        // Clients are set before loadInitialUrl, so the first page's start, finish and links
        // already pass through them.
        setupWebViewClients()

        loadInitialUrl()

    }

    override fun onDestroy()
    {
        super.onDestroy()
        // After this mWebView is null, so pushMsg and the bridge branches that use it do nothing.
        mWebView?.safeDestroy()
        mWebView = null
        callbacks.clear()
        // Leaves every room that joinRoom registered and did not already leave.
        joinedRoomIds.forEach { RoomMsgMonitor.getInstance().leaveRoom(it) }
        joinedRoomIds.clear()
    }

    override fun onResume()
    {
        super.onResume()
        if (!firstResume)
        { // 非首次 resume，说明页面不是第一次进入
            // Tells the page it is visible again by calling its pageResume function, only from the
            // second resume on.
            mWebView?.getRealWebView()?.evaluateJavascript("javascript:pageResume()", null)
        }
        firstResume = false
        getCoinNum();
    }


    /**
     * onPageLoaded has an empty default, so implementers override it only when they need it.
     */
    interface WebViewCallback
    {
        fun onPageLoaded()
        {
        }
    }

    /**
     * A callback is added at most once; the list is cleared in onDestroy.
     */
    private val callbacks = mutableListOf<WebViewCallback>()

    fun addWebViewCallback(callback: WebViewCallback)
    {
        if (!callbacks.contains(callback))
        {
            callbacks.add(callback)
        }
    }

    fun removeWebViewCallback(callback: WebViewCallback)
    {
        callbacks.remove(callback)
    }

    /**
     * Subclasses return true to get a fade-out when the screen closes.
     */
    protected open fun isDialogStyle(): Boolean
    {
        return false
    }

    override fun finish()
    {
        super.finish()
        if (isDialogStyle())
        {
            // Called after super.finish so the close animation is replaced by a fade-out, with no
            // enter animation for the screen below.
            overridePendingTransition(0, android.R.anim.fade_out)
        }
    }

    /**
     * Back steps through the WebView's history first; the activity's own handling runs only when
     * there is no earlier page.
     */
    override fun onBackPressedDispatcher()
    {
        if (mWebView?.canGoBack() == true)
        {
            mWebView?.goBack()
        } else
        {
            super.onBackPressedDispatcher()
        }
    }

}

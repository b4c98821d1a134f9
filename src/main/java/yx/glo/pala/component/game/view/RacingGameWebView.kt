/*
 * Hosts an H5 racing game in a CommonWebView and wires it to native features in both directions.
 * The view registers itself under "clientToHtml" so page scripts can request navigation, MP3
 * playback, MP4 or SVGA overlay animations and key-value storage, and as the GameInfoDispatcher
 * listener so game info is forwarded into the page through javaCallJs. showGame stores the game
 * id, scene and URL, shows the loading overlay and sets gameActive before loading. Most JS
 * requests and all game info are dropped while gameActive is false, which closeGame restores. View
 * changes are posted through MainScope because JS interface calls arrive off the UI thread.
 */
package yx.glo.pala.component.game.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.common.other.webview.CommonWebView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.util.ScaleType

import logging.LogUtil
import game.link.GameUrlBuilder
import json.GsonUtils
import app.ui.binding.RacingFragmentBinding
import svga.util.SvgaCrashTracker
import app.chat.game.GameChatHandler
import app.jump.JumpHelper
import dalranex.GameInfoDispatcher
import dalranex.GameInfoListener
import dalranex.H5JavaScriptBridge
import yx.glo.pala.component.vlive.helper.game.GameManager
import app.util.PrefsUtils
import app.gift.GiftDownloadManager

import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import agora.GlobalHolder
import agora.LanguageManager
import app.util.Logger2

import yx.glo.pala.R
import yx.glo.pala.common.gift.download2.AppCfgDownloadManager
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.component.vlive.room.constants.SoundPlayer
import yx.glo.pala.component.vlive.ui.live.view.AnimType
import yx.glo.pala.data.bean.game.GameAnim
import yx.glo.pala.data.bean.game.GameMp3

open class RacingGameWebView : FrameLayout, H5JavaScriptBridge, GameInfoListener {
    lateinit var mWebView: CommonWebView
    lateinit var mFragmentRacingBinding: RacingFragmentBinding
    val TAG = "RACTINGTAG"
    /**
     * Invoked with true when the close icon is tapped or the page asks to go back; the host
     * decides what closing means.
     */
    var callBack: ((Boolean) -> Unit)? = null

    /**
     * gameId and scene are fed to GameUrlBuilder on every load, including in-page navigation, so
     * they must be set by showGame first.
     */
    private var gameId = 0

    @JavascriptInterface
    override fun pageTitle(title: String?) {
    }

    private var scene = 0
    /**
     * Only its host is read after loading, to decide which in-page links may be followed.
     */
    var mUrl: String? = ""

    // Set while a game page is shown; JS calls and game info are ignored otherwise
    private var gameActive = false
    private val jsInterfaceName = "clientToHtml"
    private val svgaParser = SVGAParser(GlobalHolder.getContext())

    // H5 存储key
    val H5_DATA_PREFIX = "H5_"

    @SuppressLint("JavascriptInterface")
    fun initView() {
        // The binding is inflated without attaching, so its root is added here filling the frame
        // (-1 is MATCH_PARENT in both directions).
        addView(mFragmentRacingBinding.root, -1, -1)

        mWebView = mFragmentRacingBinding.activityWebview
        mWebView.setBackgroundColor(Color.TRANSPARENT)
        mWebView.background?.alpha = 0
        // Exposes this object's @JavascriptInterface methods to page scripts as
        // window.clientToHtml.
        mWebView.addJavascriptInterface(this, jsInterfaceName)

        val racingBgImg = if (LanguageManager.getInstance().isChinese) {
            R.drawable.racing_bg_cn
        } else {
            R.drawable.racing_bg
        }
        mFragmentRacingBinding.svgaView.clearsAfterStop = true

        mFragmentRacingBinding.welCommentGiftMp4.setScaleType(ScaleType.CENTER_CROP)
        mFragmentRacingBinding.welCommentGiftMp4.enableVersion1(true)

        //Lottie 动画
        mFragmentRacingBinding.lottieView.setAnimation(R.raw.racing_lot)
        mFragmentRacingBinding.bgImage.setImageResource(racingBgImg)
        mFragmentRacingBinding.closeIcon.setOnClickListener {
            callBack?.invoke(true)
        }

        mWebView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                val frame = newProgress
                // Page progress runs 0 to 100 and is used directly as the Lottie frame, so at 40%
                // loaded the loading animation shows frame 40.
                mFragmentRacingBinding.lottieView.setFrame(frame)
                super.onProgressChanged(view, newProgress)
            }
        })

        mWebView.setWebViewClient(object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // A link whose host differs from the host of mUrl is consumed and not followed,
                // keeping the game inside its own site.
                if (Uri.parse(url).host != Uri.parse(mUrl ?: "").host) {
                    return true
                }
                // Same-host links are reloaded through GameUrlBuilder with the current gameId and
                // scene, so the page keeps its game parameters after navigating.
                mWebView.post {
                    mWebView.loadUrl(
                        GameUrlBuilder.buildUrl(
                            gameId, url, scene
                        )
                    )
                }
                return true
            }
        })
        GameInfoDispatcher.getInstance().setListener(this)

        Log.e(TAG, "RacingGameWebView initView=====${System.currentTimeMillis()}")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters the bridge and listener before destroying the WebView so no JS call or game
        // info reaches a destroyed view.
        mWebView.removeJavascriptInterface(jsInterfaceName)
        GameInfoDispatcher.getInstance().setListener(null)
        mFragmentRacingBinding.activityWebview.destroy()
        clearGameAnim()
        SoundPlayer.getInstance().stop()
        GameInfoDispatcher.getInstance().setListener(null)
        Log.e(TAG, "onDetachedFromWindow${System.currentTimeMillis()}")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Asks the page to refresh its coin display each time the view is attached.
        mWebView.loadUrl("javascript:window.updateCoin()")
    }

    fun closeGame() {
        // Cleared first so JS calls and game info arriving while the page unloads are ignored.
        gameActive = false
        // Loading an empty document stops the running game page without destroying the WebView, so
        // showGame can load another game later.
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        clearGameAnim()
        SoundPlayer.getInstance().stop()
    }

    /*************************************JS 注]入************************************/
    @JavascriptInterface
    override fun pageJump(params: String?) {
        // This single-argument form handles only the back request and does not check gameActive.
        if (params == TO_BACK) {
            callBack?.invoke(true)
        }
    }

    @JavascriptInterface
    override fun pageJump(type: String?, value: String?) {
        if (!gameActive) {
            return
        }
        when (type) {
            TO_BACK -> {
                callBack?.invoke(true)
            }
            PLAY_GAME_MP3 -> {
                playMusic(value)
            }

            PAUSE_GAME_MP3 -> {
                pauseMusic(value)
            }
            STOP_GAME_MP3 -> {
                stopMusic(value)
            }
            SHOW_GAME_ANIM -> {
                showAnimLayout()
            }
            HIDE_GAME_ANIM -> {
                hideGameAnim()
            }
            CLOSE_GIF -> {
                clearGameAnim()
            }
            HIDE_LODING -> {
                // JS interface methods run off the UI thread, so the overlay is hidden on the main
                // thread; the Lottie frame is reset so the next load starts from frame 0.
                MainScope().launch {
                    mFragmentRacingBinding.loadingLayout.visibility = INVISIBLE
                    mFragmentRacingBinding.lottieView.setFrame(0)
                }
            }
            else -> {
                // Any type not matched above is passed to JumpHelper with the type and value
                // unchanged; the context is held weakly.
                JumpHelper.jumpByKey(WeakReference(context), type, value)
            }
        }
    }

    @JavascriptInterface
    override fun jump2native(type: String?, uid: String?) {

    }

    @JavascriptInterface
    override fun showGameAnim(dataKey: String?, gameAnim: String?) {
        if (!gameActive) {
            return
        }
        LogUtil.log("showGameAnim", gameAnim)
        // An empty string is treated like null, so only a non-empty JSON payload is parsed into a
        // GameAnim and played.
        gameAnim?.ifEmpty { null }?.let {
            val resultGson = GsonUtils.getGson().fromJson(it, GameAnim::class.java)
            if (resultGson != null) {
                playGameAnim(resultGson)
            }
        }
    }

    private fun playGameAnim(anim: GameAnim) {
        // Any running MP4 or SVGA animation is stopped before a new one starts, so at most one
        // plays at a time.
        clearGameAnim()
        val animType = anim.animType
        if (animType == AnimType.MP4.type) {
            val filePath = AppCfgDownloadManager.getGiftFilePath(anim.id)
            // The MP4 plays only if the file is already downloaded and both effect dimensions are
            // positive; otherwise the request is dropped.
            if (filePath.isNotEmpty() && anim.effectWidth > 0 && anim.effectHeight > 0) {
                //MP4模式
                val gameAnimLayout = mFragmentRacingBinding.welCommentGiftMp4
                applyAnimLayout(gameAnimLayout, anim)
                mFragmentRacingBinding.welCommentGiftMp4.setLoop(anim.repeatCount)
                // Started on the main thread, after the clear queued above.
                MainScope().launch { mFragmentRacingBinding.welCommentGiftMp4.startPlay(File(filePath)) }
                mFragmentRacingBinding.welCommentGiftMp4.setScaleType(ScaleType.CENTER_CROP)
            }
        } else if (animType == AnimType.SVG.type) {
            try {
                val filePath = AppCfgDownloadManager.getGiftFilePath(anim.id)
                if (filePath.isEmpty()) {
                    // A missing SVGA file starts a download and nothing is shown for this request.
                    GiftDownloadManager.getInstance().downloadGift(anim.id, null)
                    return
                }
                LogUtil.log("gameLog -> / ", "showGameAnimFromWeb -> " + anim)
                //SVG模式
                val gameAnimLayout = mFragmentRacingBinding.gameAnimLayout
                applyAnimLayout(gameAnimLayout, anim)
                // FileInputStream throws if the file cannot be opened; the surrounding catch logs
                // it and no animation starts.
                svgaParser.decodeFromInputStream(
                    FileInputStream(filePath),
                    anim.id,
                    SvgaCrashTracker.wrapDelegate(
                        anim.id,
                        0,
                        filePath,
                        object : SVGAParser.ParseCompletion {
                            override fun onError() {
                                LogUtil.log("gameLog -> / ", "SVGAParser -> error")
                            }

                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                // Loop count comes from the request before the decoded item is
                                // attached and started.
                                mFragmentRacingBinding.svgaView.loops = anim.repeatCount
                                mFragmentRacingBinding.svgaView.setVideoItem(videoItem)
                                mFragmentRacingBinding.svgaView.startAnimation()
                            }
                        }),
                    true
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun applyAnimLayout(view: View, anim: GameAnim) {
        MainScope().launch {
            // The cast needs the animation view to sit inside a RelativeLayout; a different parent
            // would throw inside the coroutine.
            val params = view.layoutParams as RelativeLayout.LayoutParams
            params.apply {
                width = ScreenAdapter.widthPx(anim.effectWidth.toFloat())
                // Height and bottom margin also go through widthPx, so all three sizes are
                // converted the same way from the request's units.
                height = ScreenAdapter.widthPx(anim.effectHeight.toFloat())
                bottomMargin = ScreenAdapter.widthPx(anim.bottom.toFloat())
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            view.layoutParams = params
        }
    }

    @JavascriptInterface
    override fun getH5Data(dataKey: String?, defaultVal: String?): String? {
        // Keys are namespaced with H5_, so a page key "score" reads the preference "H5_score"; a
        // null key returns an empty string and a null default becomes "".
        return if (dataKey == null) "" else PrefsUtils.getString3(context, H5_DATA_PREFIX + dataKey, defaultVal ?: "")
    }

    @JavascriptInterface
    override fun saveH5Data(dataKey: String?, dataVal: String?) {
        if (dataKey == null) {
            return
        }
        // A null value is concatenated into the text "null" rather than skipped.
        PrefsUtils.putString(context, H5_DATA_PREFIX + dataKey, "" + dataVal)
    }


    constructor(context: Context) : super(context) {
        // The binding must exist before initView, which reads it through lateinit properties.
        mFragmentRacingBinding = RacingFragmentBinding.inflate(LayoutInflater.from(context), this, false)
        initView()
        GameInfoDispatcher.getInstance().setListener(this)
        // If a game config is available, the view joins that config's web game chat room at
        // construction.
        GameManager.getInstance().getGameCfg()?.let {
            GameChatHandler.getInstance().joinRoom(it.web_game_room_id)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mFragmentRacingBinding = RacingFragmentBinding.inflate(LayoutInflater.from(context), this, false)
        initView()
        GameInfoDispatcher.getInstance().setListener(this)
        GameManager.getInstance().getGameCfg()?.let {
            GameChatHandler.getInstance().joinRoom(it.web_game_room_id)
        }

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        mFragmentRacingBinding = RacingFragmentBinding.inflate(LayoutInflater.from(context), this, false)
        initView()
        GameInfoDispatcher.getInstance().setListener(this)
        GameManager.getInstance().getGameCfg()?.let {
            GameChatHandler.getInstance().joinRoom(it.web_game_room_id)
        }
    }


    open fun showGame(gameID: Int, url: String?, scene: Int) {
        this.scene = scene
        this.gameId = gameID
        // A null URL updates only gameId and scene and leaves the current page and gameActive
        // unchanged.
        url?.let {
            mUrl = it

            mFragmentRacingBinding.gameAnimLayout.visibility = VISIBLE
            mFragmentRacingBinding.loadingLayout.visibility = VISIBLE
            mFragmentRacingBinding.lottieView.setFrame(0)
            // Set before loadUrl so requests from the new page's scripts are accepted as soon as
            // they arrive.
            gameActive = true
            mWebView.loadUrl(GameUrlBuilder.buildUrl(gameID, url, scene))
        }
    }

    private fun playMusic(data: String?) {
        data?.ifEmpty { null }?.let {
            // The JSON is parsed into GameMp3; its id selects the downloaded MP3 and repeatCount
            // is passed to the looped playback.
            val resultGson = GsonUtils.getGson().fromJson(it, GameMp3::class.java)
            if (resultGson != null) {
                val path = AppCfgDownloadManager.getGiftMp3FilePath(resultGson.id.toString())
                // An empty path means the MP3 is not available locally, and nothing is played.
                if (path.isNotEmpty()) {
                    SoundPlayer.getInstance()
                        .playFileLooped(
                            path,
                            resultGson.repeatCount
                        )
                }
            }
        }
    }

    private fun pauseMusic(data: String?) {
    }

    private fun stopMusic(data: String?) {
        // Stops whatever SoundPlayer is playing; the payload is not read.
        SoundPlayer.getInstance().stop()
    }

    private fun clearGameAnim() {
        MainScope().launch {
            val binding = mFragmentRacingBinding
            LogUtil.log("gameLog -> / ", "clearGameAnim")
            // Each player is stopped only if it is running, so clearing with nothing playing has
            // no effect.
            if (binding.svgaView.isAnimating) {
                binding.svgaView.stopAnimation(true)
            }
            if (binding.welCommentGiftMp4.isRunning()) {
                binding.welCommentGiftMp4.stopPlay()
            }
        }
    }

    private fun hideGameAnim() {
        MainScope().launch {
            LogUtil.log("gameLog -> / ", "hideGameAnim")
            // Only the SVGA container is hidden; a playing animation keeps running until cleared.
            mFragmentRacingBinding.gameAnimLayout.visibility = INVISIBLE
        }
    }

    private fun showAnimLayout() {
        MainScope().launch {
            LogUtil.log("gameLog -> / ", "showGameAnim ${mFragmentRacingBinding.svgaView.isAnimating}")
            mFragmentRacingBinding.gameAnimLayout.visibility = VISIBLE
        }
    }


    override fun onGameInfo(data: String?) {
        if (!gameActive) {
            return
        }
        Logger2.getInstance().debug(TAG, "onGameInfo${data}")
        // Captured before launching so the coroutine uses the WebView present when the info
        // arrived.
        val webView = mWebView
        MainScope().launch {
            Logger2.getInstance().debug(TAG, "onGameInfo loadUrl${data}")
            try {
                // Escape the payload so it stays inside the JS string literal
                val jsData = data?.replace("\\", "\\\\")?.replace("'", "\\'")
                    ?.replace("\n", "\\n")?.replace("\r", "\\r")
                // A null payload makes jsData null, which the string template inserts as the text
                // null.
                webView.loadUrl("javascript:javaCallJs('${jsData}')")
            } catch (e: Throwable) {
                Logger2.getInstance().debug(TAG, "onGameInfo loadUrl failed${data}")
                e.printStackTrace()
            }

        }
    }

    companion object {
        /**
         * These values are the type strings the page sends to pageJump(type, value).
         */
        const val TO_BACK = "call_back" //返回
        const val PLAY_GAME_MP3 = "playMp3" //播放mp3
        const val PAUSE_GAME_MP3 = "pauseMp3" //暂停播放mp3
        const val STOP_GAME_MP3 = "stopMp3"
        const val SHOW_GAME_ANIM = "showGameAnim"
        const val HIDE_GAME_ANIM = "hideGameAnim"
        const val CLOSE_GIF = "closeGif"
        const val HIDE_LODING = "hideH5Loading"
    }
}

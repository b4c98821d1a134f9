/*
 * Hosts a web racing game in a WebView and draws native effects that the page asks for. The page
 * calls into this fragment through the registered JS interface: pageJump(type, value) dispatches
 * commands for the animation layer, sound, the loading overlay and closing, and showGameAnim
 * parses a JSON GameAnim and plays it as MP4 or SVGA. Game events come in through onGameInfo and
 * are passed into the page as a javaCallJs call. The isLoaded flag gates most page calls; openUrl
 * sets it and reset clears it. View work is posted with MainScope because JS interface methods run
 * off the main thread.
 */
package yx.glo.pala.common.game.racing.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.util.Logger2
import app.util.PrefsUtils
import game.GameEventBus
import anim.AnimResourceLoader
import com.common.other.webview.CommonWebView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.util.ScaleType
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import viewmodel.RacingViewModel
import json.GsonUtils
import config.AnimConfigProvider
import client.ClientInfo
import webgame.GameEventListener
import dalranex.H5JavaScriptBridge
import yx.glo.pala.R
import yx.glo.pala.common.game.racing.model.GameAnim
import yx.glo.pala.common.game.racing.model.GameMp3
import app.density.DensityUtils
import yx.glo.pala.component.vlive.helper.game.GameManager
import app.chat.game.GameChatHandler
import yx.glo.pala.component.vlive.room.constants.SoundPlayer
import yx.glo.pala.component.vlive.ui.live.view.AnimType
import app.ui.binding.RacingFragmentBinding
import logging.LogUtil
import yx.glo.pala.common.gift.download2.AppCfgDownloadManager

open class GameFragmentDialog : Fragment(), H5JavaScriptBridge, GameEventListener {
    val TAG = "RACTINGTAG"

    private val viewModel: RacingViewModel by activityViewModels()

    private var webView: CommonWebView? = null

    var binding: RacingFragmentBinding? = null
        private set
    private var url = ""

    /**
     * Stays true from openUrl until reset. While it is false, showGameAnim, the two-argument
     * pageJump and onGameInfo return at once. The one-argument pageJump and the H5 data methods
     * are not gated.
     */
    private var isLoaded = false

    /**
     * Scripts in the page reach this fragment under this name, and onDestroyView removes the same
     * name.
     */
    private val JS_INTERFACE_NAME = "clientToHtml"
    /**
     * Put in front of every key the page saves or reads, so the page's entries sit under their own
     * key space in preferences.
     */
    private val H5_PREFIX = "H5_"


    /**
     * Loads an empty document to blank the page, then stops animations and sound. Page calls are
     * ignored until openUrl runs again.
     */
    fun reset() {
        isLoaded = false
        webView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        clearGameAnim()
        SoundPlayer.getInstance().stop()
    }

    private fun clearGameAnim() {
        MainScope().launch {
            binding?.let { binding ->
                LogUtil.d("gameLog -> / ", "clearGameAnim")
                // Each player is checked before it is stopped. Passing true to stopAnimation
                // clears the last frame as well as stopping.
                if (binding.svgaView.isAnimating) {
                    binding.svgaView.stopAnimation(true)
                }
                if (binding.welCommentGiftMp4.isRunning()) {
                    binding.welCommentGiftMp4.stopPlay()
                }
            }
        }
    }

    /**
     * Called when the close icon is tapped, and when the page sends "call_back" through either
     * pageJump overload.
     */
    private var closeListener: (() -> Unit)? = null

    @JavascriptInterface
    override fun pageJump(params: String?) {
        Logger2.getInstance().log(
            TAG,
            "pageJump$params"
        )
        // Only the exact string "call_back" does anything; every other value is only logged.
        if ("call_back" == params) {
            MainScope().launch {
                closeListener?.invoke()
            }
        }
    }

    fun setOnCloseListener(listener: (() -> Unit)?) {
        this.closeListener = listener
    }


    /**
     * Adds the query with "?" or "&" depending on whether one is already there. For example,
     * "game.html" with "a=1" gives "game.html?a=1", and "game.html?v=2" gives "game.html?v=2&a=1".
     * A null url gives "".
     */
    private fun appendParams(url: String?, params: String): String {
        if (url == null) {
            return ""
        }
        return if (url.contains("?")) {
            "$url&$params"
        } else {
            "$url?$params"
        }
    }


    /**
     * Needs binding to be set, so it runs from onViewCreated. It registers this fragment with the
     * page and sets up the players and the background.
     */
    @SuppressLint("JavascriptInterface")
    fun initView() {
        this.binding?.let { binding ->
            webView = binding.activityWebview
            webView?.setBackgroundColor(Color.TRANSPARENT)
            // The WebView is made fully transparent so the background image behind it shows
            // through.
            webView?.background?.alpha = 0
            webView?.addJavascriptInterface(this, JS_INTERFACE_NAME)
            binding.svgaView.clearsAfterStop = true
            binding.welCommentGiftMp4.setScaleType(ScaleType.CENTER_CROP)
            binding.welCommentGiftMp4.enableVersion1(true)
            binding.lottieView.setAnimation(R.raw.racing_lot)

            val bgImage = if (ClientInfo.getInstance().isChinese()) {
                R.drawable.racing_bg_cn
            } else {
                R.drawable.racing_bg
            }
            binding.bgImage.setImageResource(bgImage)

            binding.closeIcon.setOnClickListener {
                onCloseClick()
            }

            this.webView?.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // Load progress (0 to 100) is used directly as a frame number, so 40% loaded
                    // shows lottie frame 40.
                    this@GameFragmentDialog.binding?.lottieView?.setFrame(newProgress)
                    super.onProgressChanged(view, newProgress)
                }
            }
        }
    }

    private fun onCloseClick() {
        closeListener?.invoke()
    }

    @JavascriptInterface
    override fun showGameAnim(dataKey: String?, gameAnim: String?) {
        if (!this.isLoaded) {
            return
        }
        LogUtil.d("showGameAnim", gameAnim)
        if (gameAnim != null && gameAnim.isNotEmpty()) {
            val model = GsonUtils.getGson().fromJson(gameAnim, GameAnim::class.java)
            if (model != null) {
                playGameAnim(model)
            }
        }
    }


    private fun showGameAnimLayer() {
        MainScope().launch {
            binding?.let { binding: RacingFragmentBinding ->
                LogUtil.d("gameLog -> / ", "showGameAnim " + binding.svgaView.isAnimating)
                binding.gameAnimLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun hideGameAnim() {
        MainScope().launch {
            binding?.let { binding: RacingFragmentBinding ->
                LogUtil.d("gameLog -> / ", "hideGameAnim")
                binding.gameAnimLayout.visibility = View.INVISIBLE
            }
        }
    }

    private fun pauseMp3(p: String?) {
    }

    private fun stopMp3(p: String?) {
        SoundPlayer.getInstance().stop()
    }

    /**
     * Expects JSON with an id and repeatCount. The id is resolved to a local file, and if no path
     * comes back nothing plays.
     */
    private fun playMp3(p: String?) {
        if (!p.isNullOrEmpty()) {
            val data = GsonUtils.getGson().fromJson(p, GameMp3::class.java)
            if (data != null) {
                val mp3Path = AnimResourceLoader.getMp3Path(data.id, AnimConfigProvider.getConfig())
                if(mp3Path.isNotEmpty()) {
                    SoundPlayer.getInstance().playFileLooped(mp3Path, data.repeatCount)
                }
            }
        }
    }

    @JavascriptInterface
    override fun saveH5Data(dataKey: String?, dataVal: String?) {
        if (dataKey != null) {
            // The value goes through a string template, so a null dataVal is stored as the text
            // "null".
            PrefsUtils.putString(context, "$H5_PREFIX$dataKey", "$dataVal")
        }
    }

    @JavascriptInterface
    override fun getH5Data(dataKey: String?, defaultVal: String?): String {
        Logger2.getInstance().log(
            TAG,
            "getH5Data:$dataKey:$defaultVal"
        )
        return if (dataKey != null) {
            PrefsUtils.getString3(context, "$H5_PREFIX$dataKey", "$defaultVal").also {
                Logger2.getInstance().log(TAG, "getH5Data return:$it")
            }
        } else {
            ""
        }
    }

    @JavascriptInterface
    override fun jump2native(type: String?, uid: String?) {
        Logger2.getInstance().log(
            TAG,
            "jump2native$type--$uid"
        )
    }

    @JavascriptInterface
    override fun pageTitle(t: String?) {
    }

    /**
     * Unknown types are ignored. value is passed only to the mp3 handlers.
     */
    @JavascriptInterface
    override fun pageJump(type: String?, value: String?) {
        if (!this.isLoaded) {
            return
        }
        if (type != null) {
            when (type) {
                "showGameAnim" -> {
                    showGameAnimLayer()
                }

                "hideGameAnim" -> {
                    hideGameAnim()
                }

                "pauseMp3" -> {
                    pauseMp3(value)
                }

                "playMp3" -> {
                    playMp3(value)
                }

                "stopMp3" -> {
                    stopMp3(value)
                }

                "closeGif" -> {
                    clearGameAnim()
                }

                "hideH5Loading" -> {
                    // Hides the overlay and moves the progress animation back to frame 0, ready
                    // for the next load.
                    MainScope().launch {
                        binding?.let { binding ->
                            binding.loadingLayout.visibility = View.INVISIBLE
                            binding.lottieView.setFrame(0)

                        }
                    }
                }

                "call_back" -> {
                    MainScope().launch {
                        closeListener?.invoke()
                    }
                }
            }
        }
    }

    /**
     * Shows the animation and loading layers and builds the query from the chat position type.
     * isLoaded is set before loadUrl so page calls made during loading are accepted. webView must
     * already exist from initView, or nothing loads while isLoaded still becomes true.
     */
    open fun openUrl(url: String?) {
        if (url != null) {
            this.url = url
            val query = GameManager.getInstance().buildQuery(
                GameChatHandler.getInstance().getPositionType()
            )
            binding?.let { binding ->
                binding.gameAnimLayout.visibility = View.VISIBLE
                binding.loadingLayout.visibility = View.VISIBLE
                binding.lottieView.setFrame(0)

            }
            this.isLoaded = true
            webView?.loadUrl(appendParams(url, query))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = RacingFragmentBinding.inflate(inflater, container, false)
        // Kept for the life of the view and set to null in onDestroyView.
        this.binding = binding
        return this.binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Stops whatever is playing first. The clear and the MP4 start are both queued on the main
     * thread in that order, so the stop runs before the new start. MP4 needs a file and a positive
     * effect width and height. For SVGA, a missing file clears the stored gift path and returns.
     */
    fun playGameAnim(m: GameAnim) {
        clearGameAnim()
        if (m.animType == AnimType.MP4.type) {
            val animPath = AnimResourceLoader.getAnimPath(m.id.toInt(), AnimConfigProvider.getConfig())
            var mp4Path: String? = null
            if (animPath.isNotEmpty()) {
                mp4Path = animPath
            }
            if (mp4Path != null && m.effectWidth > 0 && m.effectHeight > 0) {
                reseCommonAnimViewSize(binding!!.welCommentGiftMp4, m)
                val mp4File = File(mp4Path)
                MainScope().launch {
                    binding?.welCommentGiftMp4?.setLoop(m.repeatCount)
                    binding?.welCommentGiftMp4?.startPlay(mp4File)
                }
            }
        } else if (m.animType == AnimType.SVG.type) {
            try {
                val animPath = AnimResourceLoader.getAnimPath(m.id.toInt(), AnimConfigProvider.getConfig())
                // If no file is found for this id, its entry in the gift store is cleared and
                // nothing plays.
                if (animPath == null || animPath.isEmpty()) {
                    AppCfgDownloadManager.saveGiftFilePath(m.id, "")
                    return
                }
                var svgaPath: String? = null
                if (animPath.isNotEmpty()) {
                    svgaPath = animPath
                }
                if (svgaPath != null) {
                    LogUtil.d("gameLog -> / ", "showGameAnimFromWeb -> " + m)
                    reseCommonAnimViewSize(binding!!.gameAnimLayout, m)
                    SVGAParser(AnimConfigProvider.getConfig()).decodeFromInputStream(
                        FileInputStream(svgaPath),
                        m.id,
                        object : SVGAParser.ParseCompletion {
                            override fun onError() {
                                LogUtil.d("gameLog -> / ", "SVGAParser -> error")
                            }

                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                binding?.svgaView?.loops = m.repeatCount
                                binding?.svgaView?.setVideoItem(videoItem)
                                binding?.svgaView?.startAnimation()
                            }
                        },
                        true,
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes the JS interface and clears the listener on GameEventBus. It then destroys the
     * WebView, stops sound and drops both view references.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.webView?.removeJavascriptInterface(JS_INTERFACE_NAME)
        GameEventBus.getInstance().setListener(null)
        binding?.let { binding ->
            binding.activityWebview.destroy()
            clearGameAnim()
        }
        webView = null
        SoundPlayer.getInstance().stop()
        binding = null
    }


    override fun onDestroy() {
        super.onDestroy()
        // After onDestroyView, binding is already null and this block is skipped; only the sound
        // stop repeats.
        binding?.let { binding ->
            binding.activityWebview.destroy()
            clearGameAnim()
        }
        SoundPlayer.getInstance().stop()
        binding = null
    }

    override fun onGameInfo(gameInfo: String?) {
        if (!this.isLoaded) {
            return
        }
        Logger2.getInstance().log(TAG, "onGameInfo$gameInfo")
        // loadUrl is called from a coroutine on the main thread. A null gameInfo is passed to the
        // page as the text 'null'.
        webView?.let { webView: CommonWebView ->
            MainScope().launch {
                Logger2.getInstance().log(TAG, "onGameInfo loadUrl$gameInfo")
                try {
                    // Escape so the payload cannot leave the JS string literal
                    val escaped = gameInfo?.replace("\\", "\\\\")?.replace("'", "\\'")
                    webView.loadUrl("javascript:javaCallJs('$escaped')")
                } catch (e: Throwable) {
                    Logger2.getInstance().log(TAG, "onGameInfo loadUrl failed$gameInfo")
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Sizes are in dp and converted to pixels, so an effectWidth of 200 becomes 600 px on a
     * density-3 screen. The cast requires the view's parent to be a RelativeLayout, and the change
     * is posted to the main thread.
     */
    private fun reseCommonAnimViewSize(view: View, model: GameAnim) {
        MainScope().launch {
            val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = DensityUtils.dp2px(model.effectWidth)
            layoutParams.height = DensityUtils.dp2px(model.effectHeight)
            layoutParams.bottomMargin = DensityUtils.dp2px(model.bottom)
            view.layoutParams = layoutParams
        }
    }

    companion object {

        fun newInstance(): GameFragmentDialog {
            return GameFragmentDialog()
        }
    }
}

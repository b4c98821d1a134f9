/*
 * Hosts a web game full screen. On creation it reads the game id, URL, background, scene and
 * target id from the intent. loadGame then either hands the game to BrameRenManager or puts a
 * racing or third-party web view into gameLayout and keeps its WebView, which back handling and
 * finish later use to go back in its history or destroy it. While the activity lives, an IM
 * receive observer updates coin balances from certain system tips, and the companion fields count
 * open pages and record whether one is resumed.
 */
package yx.glo.pala.component.game.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.ui.binding.GameProcessWebBinding
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.resources3.GameController
import game.luck.LuckGameSelector
import app.model.ImageLoader
import java.lang.ref.WeakReference
import app.jump.ActivityTransitions2
import app.jump.JumpHelper
import kotlinx.coroutines.launch
import logging.Logger
import app.brameren.BrameRenManager
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.component.game.utils.GameID
import yx.glo.pala.component.game.view.RacingGameWebView
import yx.glo.pala.component.game.view.ThirdPartGameWebView
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum
import yx.glo.pala.component.msg.session.extension.SystemTipsAttachment
import yx.glo.pala.utils.systembar.SystemBarHelper

class GameProcessWebActivity : BaseActivity() {

    private lateinit var viewBinding: GameProcessWebBinding

    private var gameId = 0

    private var scene = 0

    /**
     * Set on every resume and stop, so each play-time report covers the span from the latest
     * resume to that stop.
     */
    private var resumeTime = 0L
    private var pauseTime = 0L

    /**
     * Stays null when BrameRenManager runs the game, so back handling and finish then skip the
     * WebView steps.
     */
    private var webView: WebView? = null

    private var gameUrl = ""
    private var bgUrl = ""
    private var toId = ""

    /**
     * Skips null or empty batches. Per message, it acts only on session id "911" with type
     * custom_system_tips, and updates coins only when tipsType is 198 and coin is nonzero: a tip
     * with coin 0 changes nothing.
     */
    private val messageObserver =
        Observer<List<IMMessage>> { imMessages: List<IMMessage>? ->
            if (imMessages != null && !imMessages.isEmpty()) {
                for (imMessage in imMessages) {
                    val sessionId = imMessage.sessionId
                    if (sessionId != null && sessionId == "911") {
                        val attachment = imMessage.attachment
                        val clubMsgTypeEnum = ClubMsgTypeEnum.getClubMsgTypeEnum(imMessage)
                        if (clubMsgTypeEnum == ClubMsgTypeEnum.custom_system_tips) {
                            val systemTips = attachment as SystemTipsAttachment
                            if (systemTips.tipsType == 198 && systemTips.coin != 0) {
                                val instance = AppConfigManager.getInstance()
                                instance.updateCoins(systemTips.coin.toLong(), systemTips.luck_coin)
                            }
                        }
                    }
                }
            }
        }

    private fun initView() {
        val statusBarHeight = SystemBarHelper.getStatusBarHeight(this)
        // The layout params object is changed in place before the first layout, which drops the
        // close button below the status bar.
        val layoutParams = viewBinding.ivClose.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = statusBarHeight
        viewBinding.ivClose.setOnClickListener { finishOnClick(this, it) }
    }

    private fun readIntentExtras(intent: Intent) {
        gameId = intent.getIntExtra("game_id", 0)
        // A missing game URL becomes an empty string. The other string extras must be given:
        // toString() on a missing one throws.
        gameUrl = intent.getStringExtra("game_url") ?: ""
        bgUrl = intent.getStringExtra("game_bg").toString()
        scene = intent.getIntExtra("game_scene", 0)
        toId = intent.getStringExtra("to_id").toString()
        Log.e("game_web_url", "url=$gameUrl")
    }

    private fun finishOnClick(activity: GameProcessWebActivity, view: View) {
        activity.finish()
    }

    /**
     * true registers the observer and false removes it; onCreate and onDestroy call these as a
     * pair so the observer does not outlive the activity.
     */
    private fun registerMsgObserver(flag: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(messageObserver, flag)
    }

    private fun updateStatusBarIcons(s: String?, activity: GameProcessWebActivity) {
        // Only the exact value "1" selects light icons; null or any other value selects dark.
        if (s != null && s == "1") {
            SystemBarHelper.setupSystemBars(
                activity,
                SystemBarHelper.SystemBarIconMode.LIGHT,
            )
        } else {
            SystemBarHelper.setupSystemBars(
                activity,
                SystemBarHelper.SystemBarIconMode.DARK,
            )
        }
    }

    /**
     * The Boolean is ignored. Posting to gameLayout runs finish on the UI thread after the
     * callback returns, not inside it.
     */
    private fun racingCallback(activity: GameProcessWebActivity, z: Boolean) {
        activity.viewBinding.gameLayout.post { finishAfterRacing(activity) }
    }

    private fun finishAfterRacing(activity: GameProcessWebActivity) {
        activity.finish()
    }

    private fun thirdPartCallback(activity: GameProcessWebActivity, z: Boolean) {
        activity.viewBinding.gameLayout.post { finishAfterThirdPart(activity) }
    }

    private fun finishAfterThirdPart(activity: GameProcessWebActivity) {
        activity.finish()
    }

    private fun loadGame() {
        lifecycleScope.launch {
            ImageLoader.getInstance().loadImage(
                viewBinding.gameBg,
                bgUrl,
                null,
                null,
                null,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP,
                0
            )
            viewBinding.gameLayout.removeAllViews()
            // Branches are checked in order. A LuckNum game with a non-blank URL does not match
            // its own branch and falls through to the third-party web view, like any unknown id.
            if (GameID.LuckR.id == gameId) {
                BrameRenManager.instance.startLuckyR(this@GameProcessWebActivity, toId, scene)
            } else if (GameID.LuckNum.id == gameId && gameUrl.isNullOrBlank()) {
                BrameRenManager.instance.startLuckyNum(this@GameProcessWebActivity, scene)
            } else if (GameID.RACING.id == gameId) {
                val racingGameWebView = RacingGameWebView(this@GameProcessWebActivity)
                viewBinding.gameLayout.addView(racingGameWebView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                racingGameWebView.showGame(gameId, gameUrl, scene)
                racingGameWebView.callBack = {
                    racingCallback(this@GameProcessWebActivity, it)
                }
                webView = racingGameWebView.mWebView
            } else {
                val thirdPartGameWebView = ThirdPartGameWebView(this@GameProcessWebActivity)
                viewBinding.gameLayout.addView(thirdPartGameWebView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                thirdPartGameWebView.showWebGame(gameId, gameUrl, scene)
                thirdPartGameWebView.callBack = {
                    thirdPartCallback(this@GameProcessWebActivity, it)
                }
                webView = thirdPartGameWebView.mWebView
            }
        }
        // Runs outside the launched block, so it is set whatever branch the coroutine takes.
        LuckGameSelector.instance.gameId = scene
    }

    /**
     * Back steps through the WebView history first; only when there is none left, or no WebView at
     * all, does the activity finish.
     */
    override fun OnBackPressedDispatcher() {
        webView?.run {
            if (canGoBack()) {
                goBack()
                return
            }
        }
        finish()
    }

    /**
     * The WebView is destroyed and the game views removed before the activity finishes, and the
     * slide-down transition is applied after super.finish.
     */
    override fun finish() {
        webView?.destroy()
        viewBinding.gameLayout.removeAllViews()
        super.finish()
        ActivityTransitions2.slideOutDownTransition(this)
    }

    override fun initImmersionBar() {
        SystemBarHelper.setupSystemBars(
            this,
            SystemBarHelper.SystemBarIconMode.AUTO,
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Raised here and lowered in onDestroy, so isGameProcessEnabled stays true while any
        // instance exists.
        openPages++
        // keep the screen on while the game is open
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewBinding = GameProcessWebBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        initView()
        readIntentExtras(intent)
        loadGame()
        registerMsgObserver(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        openPages--
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        registerMsgObserver(false)
    }

    override fun onPause() {
        super.onPause()
        // The flag lives in the companion, so with several instances the most recent pause or
        // resume decides its value.
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        resumeTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        pauseTime = System.currentTimeMillis()
        // Example: resumed at 1000 ms and stopped at 61000 ms reports (gameId, 1000, 61000). With
        // no config the report is skipped.
        val config = GameController.getInstance().config
        if (config != null) {
            config.reportPlayTime(gameId, resumeTime, pauseTime)
        }
    }

    @JavascriptInterface
    fun pageJump(type: String, value: String) {
        Logger.getInstance().info("type:$type,value:$value")
        try {
            when (type) {
                "webview_page_bar" -> runOnUiThread {
                    updateStatusBarIcons(
                        value,
                        this
                    )
                }

                "call_close" -> runOnUiThread { finish() }
                "check_first_invite" -> {}
                else -> JumpHelper.jumpByKey(WeakReference(this), type, value)
            }
        } catch (e: Exception) {
            // Any exception from dispatch is logged and not rethrown to the calling script.
            Logger.getInstance().error(e)
        }
    }

    companion object {
        // whether a game page is currently in the foreground
        private var resumed = false

        // game pages created and not yet destroyed
        private var openPages = 0

        fun isGameResumed(): Boolean = resumed

        fun isGameProcessEnabled(): Boolean = openPages > 0
    }
}

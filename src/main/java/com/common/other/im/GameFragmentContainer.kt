/*
 * Hosts a slide-in game drawer that holds either a racing game fragment or a third-party game
 * fragment, and both are added once into the same container. attachFragmentManager must run first
 * so the fragments exist and showDialog has a manager. toggleOpen then flips the open flag, shows
 * the fragment that matches mWebGame's type and animates the MotionLayout. When the transition
 * completes, the listener loads the game URL if the drawer is open, or resets the fragment and
 * reports show and hide times if it is closed. Only the racing game subscribes to GameEventBus,
 * and its data reaches onGameData while the drawer is open.
 */
package com.common.other.im

import analytics.Analytics
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import event.GameStateEvent
import game.GameEventBus
import webgame.GameEventListener
import webgame.GameLaunchParams
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.R
import yx.glo.pala.common.game.racing.WebGameType
import yx.glo.pala.common.game.racing.view.GameFragmentDialog
import yx.glo.pala.common.game.racing.view.ThirdPartGameFragmentDialog

class GameFragmentContainer : FrameLayout, GameEventListener {
    private var open = false
    private val gameFragmentDialog by lazy {
        GameFragmentDialog.newInstance()
    }
    private val thirdPartDialog by lazy {
        ThirdPartGameFragmentDialog.create()
    }
    private lateinit var motionLayout: MotionLayout
    var mWebGame: GameLaunchParams? = null
    /**
     * Holds the most recent transaction; each attach or show call replaces it with a new one.
     */
    var transaction: FragmentTransaction? = null
    var fragmentManager: FragmentManager? = null

    /**
     * Stamped when the drawer finishes opening and when it finishes closing; both values are sent
     * together on close, so showTime stays 0 if a close completes before any open did.
     */
    private var showTime = 0L
    private var hideTime = 0L

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.live_game_botoom_layout, this, true)
        motionLayout = findViewById(R.id.game_drawer_layout)
        motionLayout.setTransitionListener(object : MotionLayout.TransitionListener{
            // Branches on the open flag at completion time, not on stateId; if the drawer is open
            // but the fragment is not added yet, the reset branch runs instead.
            override fun onTransitionCompleted(view: MotionLayout?, stateId: Int) {
                // Any type other than RACING, including a null mWebGame, is treated as a
                // third-party game.
                if(mWebGame?.gameType == WebGameType.RACING) {
                    if (isOpen() && gameFragmentDialog.isAdded) {
                        gameFragmentDialog.openUrl(mWebGame?.gameUrl)
                        showTime = System.currentTimeMillis();
                    } else {
                        gameFragmentDialog.reset()
                        hideTime = System.currentTimeMillis()
                        sendGameState()
                    }
                }else{//第三方游戏
                    if (isOpen() && thirdPartDialog.isAdded) {
                        thirdPartDialog.loadGame(mWebGame?.gameUrl, mWebGame?.isFullScreen)
                        showTime = System.currentTimeMillis();
                    } else {
                        thirdPartDialog.resetWebView()
                        hideTime = System.currentTimeMillis()
                        sendGameState()
                    }
                }
            }

            override fun onTransitionStarted(view: MotionLayout?, startId: Int, endId: Int) {

            }

            override fun onTransitionTrigger(
                view: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float
            ) {

            }

            override fun onTransitionChange(
                view: MotionLayout?,
                startState: Int,
                endState: Int,
                progress: Float
            ) {
            }
        })
    }

    /**
     * Adds each fragment only when it is not already added, so repeated calls do not duplicate
     * them, and both fragments start hidden. Their close buttons route through toggleOpen so the
     * flag, the listeners and the drawer stay in step.
     */
    fun attachFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
        transaction = fragmentManager.beginTransaction()
        if (!gameFragmentDialog.isAdded) {
            transaction?.add(R.id.view_content, gameFragmentDialog)
            gameFragmentDialog.setOnCloseListener { toggleOpen() }
        }

        if (!thirdPartDialog.isAdded) {
            transaction?.add(R.id.view_content, thirdPartDialog)  //加入
            thirdPartDialog.setCloseListener { toggleOpen() }
        }
        transaction?.hide(thirdPartDialog)
        transaction?.hide(gameFragmentDialog)
        transaction?.commit()

    }
    fun isOpen(): Boolean {
        return open
    }

    /**
     * Closing only animates the drawer back; the fragment stays shown until the next showDialog,
     * and its content is reset when the transition completes.
     */
    fun toggleOpen() {
        open = !open
        if (mWebGame?.gameType == WebGameType.RACING) {
            if (open) {
                showDialog(gameFragmentDialog)
                // Registers this container so racing game data reaches onGameData; the
                // registration is cleared again on close.
                GameEventBus.Companion.getInstance().setListener(this)
                LiveRoomManager.getInstance().setGameShowing(true)
                motionLayout.transitionToEnd()
            } else {
                GameEventBus.Companion.getInstance().setListener(null)
                LiveRoomManager.getInstance().setGameShowing(false)
                motionLayout.transitionToStart()
            }
        }else {
            //三方游戏
            if (open) {
                showDialog(thirdPartDialog)
                LiveRoomManager.getInstance().setGameShowing(true)
                motionLayout.transitionToEnd()
            } else {
                LiveRoomManager.getInstance().setGameShowing(false)
                motionLayout.transitionToStart()
            }
        }
    }

    /**
     * Hides both fragments before showing the chosen one so only one is visible; does nothing if
     * no manager has been attached.
     */
    fun showDialog(fragmentDialog: Fragment){
        transaction = fragmentManager?.beginTransaction()
        if(transaction != null) {
            transaction?.hide(gameFragmentDialog)
            transaction?.hide(thirdPartDialog)
            transaction?.show(fragmentDialog)
            transaction?.commit()
        }
    }

    /**
     * Sets the flag alone, without animating the drawer or changing listeners.
     */
    fun setOpen(isOpen: Boolean) {
        open = isOpen
    }

    private fun sendGameState() {
        val params = GameStateEvent(
            mWebGame?.gameId ?: 0,
            showTime, hideTime
        )
        Analytics.report(params)
    }


    /**
     * Data that arrives while the drawer is closed is dropped; only the racing fragment receives
     * it.
     */
    override fun onGameData(data: String) {
        if (!open) return
        gameFragmentDialog.isAdded
        gameFragmentDialog.onGameData(data)
    }

}

/*
 * Shows one party game, chosen by the "gameId" string extra, in a full-screen activity with a
 * close button. onCreate binds the layout, loads the party game list through GameHelper and
 * GameManager, and then checks the requested id against that list, finishing when it is missing.
 * LuckNum and LuckR start through their own managers. Racing and every other listed game are
 * placed as a fragment in game_layout, and onResume hands that fragment its URL parameters. Every
 * close path and dismiss path calls finish(), and onDestroy clears the event bus listener and the
 * helper.
 */
package yx.glo.pala.component.web.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentTransaction
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.brameren.BrameRenManager
import com.mt.sdk.core.utils.common.ScreenUtils
import app.resources2.RenteZaPresenter
import app.model.ImageLoader
import game.GameEventBus
import webgame.GameEventListener
import webgame.GameLaunchParams
import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.common.game.racing.WebGameType
import yx.glo.pala.common.game.racing.view.GameFragmentDialog
import yx.glo.pala.common.game.racing.view.ThirdPartGameFragmentDialog
import yx.glo.pala.component.vlive.helper.game.GameHelper
import yx.glo.pala.component.vlive.helper.game.GameHelperListener
import yx.glo.pala.component.vlive.helper.game.GameManager
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.game.Game
import app.ui.binding.GameProcessWebBinding

class GameWebActivity : BaseActivity() {
    private lateinit var viewBinding: GameProcessWebBinding

    private var gameDialog: GameFragmentDialog? = null
    private var thirdPartDialog: ThirdPartGameFragmentDialog? = null

    private var gameHelper: GameHelper? = null

    private var partyGames: List<Game>? = null
    private var gameParams: GameLaunchParams? = null

    private var gameLayout: FrameLayout? = null

    /**
     * Tells the helper that the game type is 3 and gives it the logged-in uid. Its onFinish
     * callback closes the activity.
     */
    private var gameHelperListener: GameHelperListener? = object : GameHelperListener {
        override fun onReady() {
        }

        override fun onFinish() {
            finish()
        }

        override fun onUserChanged(uid: String?) {
        }

        override fun getGameType(): Int {
            return 3
        }

        override fun getUserId(): String {
            return UserLoginInfo.getInstance().uid.toString()
        }

    }

    /**
     * Forwards bus events only to the racing fragment. It is registered in the racing branch and
     * cleared in onDestroy.
     */
    private var gameEventListener: GameEventListener? = object : GameEventListener {
        override fun onGameEvent(event: String?) {
            gameDialog?.onGameEvent(event)
        }
    }

    private var dismissListener: RenteZaPresenter.DismissCallback? = object : RenteZaPresenter.DismissCallback {
        override fun onDismiss() {
            finish()
        }

    }

    /**
     * Linear scan that returns the first party game with a matching id. It returns null when
     * nothing matches or when partyGames is null.
     */
    private fun findGame(id: Int): Game? {
        partyGames?.forEach {
            if (it.id == id) {
                return it
            }
        }
        return null
    }


    /**
     * A missing extra becomes "0", which only launches if a party game has id 0. A non-numeric
     * extra makes toInt() throw a NumberFormatException.
     */
    private fun handleIntent(intent: Intent?) {
        val id = intent?.getStringExtra("gameId") ?: "0"
        if(containsGame(id.toInt())) {
            launchGame(id.toInt())
        } else {
            finish()
        }
    }

    /**
     * Must run before handleIntent, because containsGame and findGame read partyGames. If the
     * config is null, partyGames stays null and every id leads to finish().
     */
    private fun initGameHelper() {
        val gameConfig = GameManager.getInstance().getGameConfig()
        partyGames = gameConfig?.getParty()
        gameHelper = GameHelper(this, gameHelperListener)
        gameHelper!!.load(GameManager.GamePostionType.PARTY)
    }

    private fun containsGame(gameId: Int): Boolean {
        partyGames?.forEach {
            if (it.id == gameId) {
                return true
            }
        }
        return false
    }

    /**
     * The background is loaded only when the game has a non-empty bg_img, with img_game_bg as the
     * placeholder drawable.
     */
    private fun launchGame(gameId: Int) {
        val game = findGame(gameId)
        if (!TextUtils.isEmpty(game?.bg_img)) {
            ImageLoader.instance().load(viewBinding.gameBg, game?.bg_img, null, null, R.drawable.img_game_bg, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
        }

        // LuckNum and LuckR never set gameParams or a fragment, so onResume does nothing for them.
        if (gameId == GameManager.GameID.LuckNum.id) {
            gameHelper?.setCurrentGame(GameManager.GameID.LuckNum)
            BrameRenManager.instance.startLuckyNum(this@GameWebActivity, 3)
        } else if (gameId == GameManager.GameID.LuckR.id) {
            gameHelper?.setCurrentGame(GameManager.GameID.LuckR)
            RenteZaPresenter.instance.showDialog(this,
                UserLoginInfo.getInstance().uid.toString(), "3",
                true, dismissListener)
        } else if (gameId == GameManager.GameID.RACING.id) {
            // The game is looked up again here, and a null result leaves the screen empty without
            // finishing. The racing fragment replaces whatever is in game_layout.
            val game = findGame(gameId)
            if (game != null) {
                gameHelper?.setCurrentGame(GameManager.GameID.RACING)
                gameParams = GameLaunchParams(GameManager.GameID.RACING.id, WebGameType.RACING, game.uri_param, false)
                gameDialog = GameFragmentDialog.newInstance()
                gameDialog?.setOnCloseListener {
                    finish()
                }

                val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
                ft.replace(R.id.game_layout, gameDialog!!)
                ft.commit()
                GameEventBus.instance().setListener(gameEventListener)
            }
        } else {
            // Any other listed game uses the third-party fragment with the game's uri_param and
            // isHelf. Its close listener finishes the activity only when isDestroy is true.
            val game = findGame(gameId)
            if (game != null) {
                gameParams = GameLaunchParams(gameId, WebGameType.THIRD_PART, game.uri_param, game.isHelf)
                thirdPartDialog = ThirdPartGameFragmentDialog.create()
                thirdPartDialog?.setCloseListener { isDestroy ->
                    if (isDestroy) {
                        finish()
                    }
                }
                val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
                ft.replace(R.id.game_layout, thirdPartDialog!!)
                ft.commit()
            }
        }
    }

    private fun initView() {
        // The close button's top margin is set to the status bar height, which keeps the button
        // below the status bar.
        val top: Int = ScreenUtils.getStatusBarHeight(this)
        val layout = viewBinding.ivClose.layoutParams as FrameLayout.LayoutParams
        layout.topMargin = top
        viewBinding.ivClose.setOnClickListener {
            finish()
        }
        gameLayout = viewBinding.gameLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding must be inflated first, because initView and launchGame read viewBinding.
        viewBinding = GameProcessWebBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        initView()
        initGameHelper()
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the bus listener and nulling the callbacks stops helper, dialog and bus events
        // from reaching the destroyed activity.
        GameEventBus.instance().setListener(null)
        gameHelper?.release()
        gameHelper = null
        gameHelperListener = null
        gameEventListener = null
        dismissListener = null
    }

    override fun onResume() {
        // Runs after onCreate and on every return to the foreground, so the URL is handed to the
        // fragment again each time. At most one of the two fragments is non-null.
        super.onResume()
        gameDialog?.openUrl(gameParams?.uriParam)
        thirdPartDialog?.loadGame(gameParams?.uriParam, gameParams?.isHelf)
    }


}

/*
 * Singleton that opens two games from an activity and tracks which are open so neither can start
 * twice. Lucky number runs through GameController, with BrameRenViewModel as its data service.
 * LuckyR runs through RenteZaPresenter. Both read the shared gameConfig, which must be set before
 * either start method, and both join its chat room. A game's entry in runningGames is removed when
 * it ends or its dialog is dismissed. reset clears all entries and releases the shared controller,
 * chat handler and sound player.
 */
package app.brameren

import agora.GlobalHolder
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.GameEvents
import app.chat.game.GameChatHandler
import app.chat.game.RoomCallbacks
import app.resources2.RenteZaPresenter
import app.resources3.GameController
import config.GameConfig
import app.renteza.RenteZaRepository
import com.velnovo.brameren.model.GameUserInfo
import com.velnovo.brameren.model.IGameInfo
import game.link.GameUrlBuilder
import java.lang.ref.WeakReference
import yx.glo.pala.common.game.bean.GameConfigResponse
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.component.game.utils.GameID
import yx.glo.pala.component.vlive.room.constants.SoundPlayer

class BrameRenManager {
    companion object {
        /**
         * lazy uses synchronized initialization by default, so only one instance is ever created,
         * even with concurrent first access.
         */
        private val instanceLazy = lazy {
            BrameRenManager()
        }
        val instance: BrameRenManager
            get() = instanceLazy.value
    }

    /**
     * Only key presence is checked; the value stored is always 1.
     */
    private val runningGames = ArrayMap<GameID, Int>()
    /**
     * Fetched once from the first activity passed to startLuckyNum and reused until reset sets it
     * back to null.
     */
    private var viewModel: BrameRenViewModel? = null
    /**
     * While null, both start methods return without doing anything.
     */
    var gameConfig: GameConfigResponse.GameCfgBean? = null
    /**
     * The presenter holds its end callback only through a WeakReference, so this field keeps that
     * callback reachable while the game runs.
     */
    private var luckyRAnalysis: GameConfig? = null

    /**
     * After this, either game can start again, and the next lucky-number start fetches a view
     * model from its new activity.
     */
    fun reset() {
        viewModel = null
        GameChatHandler.getInstance().destroy()
        runningGames.clear()
        GameController.getInstance().release()
        SoundPlayer.getInstance().stop()
    }

    fun startLuckyNum(context: FragmentActivity, scene: Int) {
        if (runningGames.containsKey(GameID.LuckNum)) return
        val gameConfig = this.gameConfig ?: return
        if (viewModel == null) {
            viewModel = ViewModelProvider(context).get(BrameRenViewModel::class.java)
        }
        // Assigned just above whenever it was null, so this cannot throw.
        val gameViewModel = viewModel!!
        // Gives the view model its room id and from type, built by GameUrlBuilder from the fixed
        // value 4 and the scene; the other callbacks do nothing.
        gameViewModel.listener = object : RoomCallbacks {
            override fun onRoomIdChanged(uid: String) {

            }

            override fun fromType(): String {
                return GameUrlBuilder.getFrom(4, scene)
            }

            override fun getRoomId(): String {
                return GameUrlBuilder.getDataId(4, scene)
            }

            override fun onStart() {

            }

            override fun onStop() {

            }
        }
        GameChatHandler.getInstance().joinRoom(gameConfig.game_room_id)
        val playInfo = IGameInfo()
        // Keyed by num, so duplicate nums keep the last cost, while award_table gets one entry per
        // item in order. For example, [(1, 10.0, 2.0), (1, 20.0, 3.0)] gives {1=20.0} and [2.0,
        // 3.0].
        val bettingTable = HashMap<Int, Double>()
        val award_table = ArrayList<Double>()
        gameConfig.num_cfg.forEach {
            bettingTable[it.num] = it.cost_coin
            award_table.add(it.award_rate)
        }
        // Marked before the controller is set up, so a repeated call returns early.
        runningGames[GameID.LuckNum] = 1
        playInfo.userInfo = GameUserInfo()
        playInfo.userInfo.user_coin = AppConfigManager.getInstance().coinBalance
        playInfo.top_bet_limit = gameConfig.top_bet_limit
        playInfo.bettingTable = bettingTable
        playInfo.game_time_cfg = gameConfig.game_time_cfg
        playInfo.game_rule = gameConfig.game_rule
        playInfo.award_table = award_table
        // Defaults to 1 when there is no pay bean.
        playInfo.screenshot_flg =
            AppConfigManager.getInstance().payBean?.screenshot_flg ?: 1
        // The controller is initialized, then given its end callback, and only then shown.
        GameController.getInstance().initialize(context, playInfo, gameViewModel)
        GameController.getInstance().setConfig(object : GameConfig {
            override fun onGameEnded(gameId:Int,startTime:Long,stopTime:Long) {
                // Removing the entry lets the game start again; the host activity is finished
                // afterwards.
                runningGames.remove(GameID.LuckNum)
                GameEvents.reportGamePageEnter(gameId, startTime, stopTime)
                context.finish()
            }
        })
        GameController.getInstance().showDialog(context)
    }


    /**
     * LuckyR only returns to a startable state through the dismiss callback; its end callback only
     * reports the event.
     */
    fun startLuckyR(context: FragmentActivity, toID: String, scene: Int) {
        if (runningGames.containsKey(GameID.LuckR)) return
        val gameConfig = this.gameConfig ?: return
        val presenter = RenteZaPresenter.instance
        presenter.attach(RenteZaRepository(), GlobalHolder.getContext())
        presenter.gameAnalysisRef = WeakReference(object : GameConfig {
            override fun onGameEnded(gameId:Int,startTime:Long,stopTime:Long) {
                GameEvents.reportGamePageEnter(gameId, startTime, stopTime)
            }
        }.also { luckyRAnalysis = it })
        GameChatHandler.getInstance().joinRoom(gameConfig.game_room_id)
        runningGames[GameID.LuckR] = 1
        presenter.fromSource = GameUrlBuilder.getFrom(GameID.LuckR.id, scene)
        presenter.dataId = GameUrlBuilder.getDataId(GameID.LuckR.id, scene)
        presenter.extraText2 = scene.toString()
        presenter.showDialog(context, toID, GameUrlBuilder.getFrom(GameID.LuckR.id, scene), false,
            object : RenteZaPresenter.DismissCallback {
                override fun onDismiss() {
                    runningGames.remove(GameID.LuckR)
                    context.finish()
                }
            })
    }


}

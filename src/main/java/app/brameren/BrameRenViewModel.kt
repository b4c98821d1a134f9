/*
 * Serves as the lucky-number game's data service. Queries go straight to BrameRenApi. Identity
 * values come from the RoomCallbacks listener that BrameRenManager sets before initializing
 * GameController. A round state change or play finish triggers a status poll, and a play start
 * places a bet built from the round data. loadTimeRange fetches the coin balance and writes it to
 * AppConfigManager before passing it on.
 */
package app.brameren

import androidx.lifecycle.ViewModel
import event2.EventListener
import app.chat.game.RoomCallbacks
import app.jump.JumpHelper
import app.lucky.api.BrameRenApi
import app.resources3.GameController
import app.resources3.GameDataService
import app.resources3.LuckyBetManager
import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.loopj.android.http.RequestParams
import com.velnovo.brameren.GameStateDispatcher.LuckyRoundState
import com.velnovo.brameren.model.BetInfo
import com.velnovo.brameren.model.GameRoundInfo
import com.velnovo.brameren.model.History
import com.velnovo.brameren.model.HistoryDetail
import com.velnovo.brameren.model.PlayInfo
import com.velnovo.brameren.model.RankInfo
import com.velnovo.brameren.model.Statistics
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.component.common.LoveClubApplication
import yx.glo.pala.data.bean.http.CoinResponse

/**
 * Adapts GameDataService calls to BrameRenApi and to the RoomCallbacks listener set by
 * BrameRenManager.
 */
class BrameRenViewModel : ViewModel(), GameDataService<PlayInfo<GameRoundInfo>> {

    /**
     * Returns the application's iAnalystatics object as the event listener.
     */
    override fun getAccount(): EventListener? {
        return LoveClubApplication.getApplication().iAnalystatics
    }

    /**
     * The loaders below pass the callback through unchanged, so BrameRenApi decides when, and with
     * what, it is invoked.
     */
    override fun loadHistory(type: Int, page: Int, callBack: (List<History>?) -> Unit) {
        BrameRenApi.getHistory(type, page, callBack)
    }

    override fun loadRank(ymd: String, callBack: (List<RankInfo>) -> Unit) {
        BrameRenApi.getRank(ymd, callBack)
    }

    override fun loadStatistics(page: Int, callBack: (List<Statistics>) -> Unit) {
        BrameRenApi.getStatistics(page, callBack)
    }

    /**
     * A reset opens the pay dialog.
     */
    override fun onReset() {
        JumpHelper.openPayDialog()
    }

    /**
     * Polls on every state change, whatever the state value.
     */
    override fun onStateChanged(playId: Long, state: Int, playInfo: PlayInfo<GameRoundInfo>?) {
        BrameRenApi.pollGameStatus(playInfo)
        if (state == LuckyRoundState.BETING.ordinal) {
        } else if (state == LuckyRoundState.OPENING.ordinal) {
        } else if (state == LuckyRoundState.SETTLE.ordinal) {
        }
    }

    override fun onPlayFinished(playInfo: PlayInfo<GameRoundInfo>?) {
        BrameRenApi.pollGameStatus(playInfo)
    }

    override fun onPlayStarted(playInfo: PlayInfo<GameRoundInfo>?) {
        // No bet is placed when playInfo or its roundBean is null.
        val data = playInfo?.roundBean ?: return
        val betInfo = BetInfo()
        betInfo.bout = data.bout
        // The bet level comes from LuckyBetManager's current ratio, not from the round data.
        betInfo.levelVal = LuckyBetManager.getInstance().currentRatio
        betInfo.lucky_num = data.lucky_num
        betInfo.lv = data.chose_lv
        // from and data_id come from the controller session's uid and session id.
        betInfo.from = GameController.getInstance().session.getUid()
        betInfo.data_id = GameController.getInstance().session.getSessionId()
        BrameRenApi.placeBet(betInfo)
    }

    override fun loadHistoryDetail(params: HashMap<String, String>, callBack: (HistoryDetail?) -> Unit) {
        BrameRenApi.getRankDetail(params, callBack)
    }

    override fun refresh(callBack: () -> Unit) {
        BrameRenApi.openRankConfig(callBack)
    }

    /**
     * Set by BrameRenManager; while null, the methods below either do nothing or return fixed
     * values.
     */
    var listener: RoomCallbacks? = null


    /**
     * Forwards to the listener's onStart, and sync forwards to onStop; both do nothing without a
     * listener.
     */
    override fun release() {
        listener?.onStart()
    }

    override fun sync() {
        listener?.onStop()
    }

    override fun getSessionId(): String? {
        // Returns the listener's roomId, or "" when no listener is set.
        return if (listener != null) listener!!.roomId else ""
    }

    override fun getUid(): String {
        // Returns the listener's fromType(), or "1" when no listener is set.
        return if (listener != null) listener!!.fromType() else "1"
    }

    override fun setUid(uid: String) {
        listener?.onRoomIdChanged(uid)
    }

    override fun loadTimeRange(callBack: (Long, Long) -> Unit) {
        // The params!! below throws if getCommonParams returns null.
        val params = AppUtils.getCommonParams()
        ApiClient.get2(
            DomainConfig.prefixApiUrl(DomainConfig.coinApiPath),
            RequestParams(params!!),
            object : JSONHttpResponseHandler<CoinResponse>(CoinResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    // The callback runs only when result is 1 and data is present, receiving coin
                    // and luck_coin. Any other response never invokes it.
                    if (response.result == 1) {
                        val coinResponse = response as CoinResponse
                        if (coinResponse.data != null) {
                            AppConfigManager.getInstance()
                                .updateCoins(coinResponse.data.coin, coinResponse.data.luck_coin)
                            callBack(coinResponse.data.coin, coinResponse.data.luck_coin)
                        }
                    }
                }

            })
    }
}

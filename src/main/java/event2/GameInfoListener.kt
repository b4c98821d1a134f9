package event2

import com.velnovo.brameren.model.BetInfo
import com.velnovo.brameren.model.GamePlayersInfo
import com.velnovo.brameren.model.GameRoundInfo
import com.velnovo.brameren.model.GameUserInfo
import com.velnovo.brameren.model.PlayInfo

/**
 * A view or page that follows the lucky game through GameController: registered under its
 * context key, it hears round, players, bet and user (coin) changes.
 */
interface GameInfoListener {

    /** The key the controller keeps this listener under; one listener per key. */
    fun holerActionContext(): String

    fun onPlayInfoChange(playInfo: PlayInfo<GameRoundInfo>)

    fun onPlayersChange(playersInfo: GamePlayersInfo)

    fun onBet(betInfo: BetInfo?)

    fun onUserInfoChange(userInfo: GameUserInfo?, force: Boolean)
}

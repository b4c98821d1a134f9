package game.dialog

import android.app.AlertDialog
import android.content.Context
import app.resources3.GameController
import app.resources3.LuckStringRes
import com.velnovo.brameren.model.GameRoundInfo
import com.velnovo.brameren.model.PlayInfo

/**
 * Asks the player to confirm a lucky number bet. Confirming hands the play it was built with to
 * the game session, which places the bet, and then runs the callback; cancelling only closes.
 */
class BetDialog(context: Context, private val playInfo: PlayInfo<GameRoundInfo>) : AlertDialog(context) {
    private var callBack: (() -> Unit)? = null

    init {
        setMessage(context.getString(LuckStringRes.luck_betting, playInfo.roundBean?.bet_coins.toString()))
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            GameController.getInstance().session?.onPlayStarted(playInfo)
            callBack?.invoke()
        }
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> }
    }

    fun setCallBack(callBack: (() -> Unit)?) {
        this.callBack = callBack
    }
}

package event2

import com.velnovo.brameren.view.LuckyKeyboardView

/**
 * What the lucky number game's dialog does for its panels: select a bet mode on the keyboard or
 * on the quick panel, refresh the bet button, and start a round afresh.
 */
interface GameActionListener {
    fun quickSelectBet(mode: LuckyKeyboardView.SelectMode)

    fun quickSelectFromKeyboard(mode: LuckyKeyboardView.SelectMode)

    fun refreshBetState()

    fun resetRound()
}

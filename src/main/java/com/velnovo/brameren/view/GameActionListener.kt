package com.velnovo.brameren.view

/**
 * What the lucky number panels report: the bet mode they now show, that it was cleared, or that
 * the keyboard set it. (Not the game dialog's own action interface, event2.GameActionListener.)
 */
interface GameActionListener {
    fun onSelectModeChanged(mode: LuckyKeyboardView.SelectMode)

    fun onSelectModeCleared()

    fun onSelectFromKeyboard()
}

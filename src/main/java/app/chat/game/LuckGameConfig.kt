/*
 * Reads the current live room's luck-game setting to decide whether win notifications show.
 */
package app.chat.game

import yx.glo.pala.component.vlive.LiveRoomManager

class LuckGameConfig {
    
    companion object {
        val instance: LuckGameConfig by lazy {
            LuckGameConfig()
        }
    }

    fun shouldShowWinNotifications(): Boolean {
        val liveRoomManager = LiveRoomManager.getInstance() ?: return true
        val roomExtendInfo = liveRoomManager.roomExtendInfoData ?: return true
        val luckGame = roomExtendInfo.luck_game ?: return true
        // Any missing link in the chain gives true; only an explicit 0 turns notifications off.
        val showNotifications = luckGame.show_win_notifications ?: return true
        return showNotifications != 0
    }
}

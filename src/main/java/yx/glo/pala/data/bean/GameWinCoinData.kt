/*
 * Room message that carries a game id, which defaults to "0".
 */
package yx.glo.pala.data.bean

import yx.glo.pala.data.bean.livebean.BaseRoomMsg

data class GameWinCoinData(var game_id: String? = "0") : BaseRoomMsg()

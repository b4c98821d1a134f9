/*
 * Callback that receives play-info strings forwarded by GameInfoDispatcher; data may be null.
 */
package dalranex

/**
 *Desc:游戏信息监听器
 */
interface GameInfoListener {
    fun onGameInfo(data: String?)
}

package event

/**
 * Statistics event of a game shown in a live room's drawer: the game, and when the drawer last
 * opened and closed (epoch milliseconds, 0 when it never did).
 */
data class GameStateEvent(
    val gameId: Int,
    val showTime: Long,
    val hideTime: Long
)

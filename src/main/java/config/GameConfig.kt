package config

/**
 * What the host app wants to hear from a running game: the span of one play session. A page that
 * tracks its own visible time reports it through reportPlayTime; the game ending reports through
 * onGameEnded.
 */
interface GameConfig {

    fun onGameEnded(gameId: Int, startTime: Long, stopTime: Long)

    fun reportPlayTime(gameId: Int, startTime: Long, stopTime: Long) {
        onGameEnded(gameId, startTime, stopTime)
    }
}

package webgame

/**
 * Receives what the running web game reports through the game event bus. Data handed in by
 * onGameData goes on to onGameEvent and from there to onGameInfo, so a listener overrides the one
 * step it handles.
 */
interface GameEventListener {

    fun onGameData(data: String) {
        onGameEvent(data)
    }

    fun onGameEvent(event: String?) {
        onGameInfo(event)
    }

    fun onGameInfo(gameInfo: String?) {
    }
}

/*
 * Callback contract for reporting one game's start and stop times.
 */
package app.resources2

interface GameTimeListener {
    fun reportPlayTime(gameId: Int, startTime: Long, stopTime: Long)
}

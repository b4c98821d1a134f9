/*
 * Notifies listeners of play state changes, resets, starts and finishes.
 */
package app.resources3

interface PlayCallback<T> {
    fun onStateChanged(playId: Long, state: Int, playInfo: T?)

    fun onReset()

    fun onPlayStarted(playInfo: T?)

    fun onPlayFinished(playInfo: T?)

}

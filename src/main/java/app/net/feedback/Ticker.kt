/*
 * Base for progress listeners: an interval, default 500, plus start and last timestamps starting
 * at zero.
 */
package app.net.feedback

import progress.Progress

abstract class Ticker(val interval: Long = 500) {
    var startTime: Long = 0
    var lastTime: Long = 0
    abstract fun onProgress(progress: Progress)
}

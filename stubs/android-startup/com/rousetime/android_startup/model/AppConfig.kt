// Stand-in for android-startup's startup config (com.rousetime.android_startup.model, not served
// by Maven Central): log level, how long await holds the main thread, statistics and the listener.
package com.rousetime.android_startup.model

import com.rousetime.android_startup.e_2

class AppConfig private constructor(
    val loggerLevel: LoggerLevel,
    val awaitTimeout: Long,
    val enableStatistics: Boolean,
    val costTimeListener: e_2?
) {

    class Builder {
        private var loggerLevel = LoggerLevel.NONE
        private var awaitTimeout = 10000L
        private var enableStatistics = true
        private var costTimeListener: e_2? = null

        fun loggerLevel(level: LoggerLevel) = apply { loggerLevel = level }

        /** Milliseconds */
        fun awaitTimeout(timeout: Long) = apply { awaitTimeout = timeout }

        fun enableStatistics(enable: Boolean) = apply { enableStatistics = enable }

        fun costTimeListener(listener: e_2) = apply { costTimeListener = listener }

        fun build() = AppConfig(loggerLevel, awaitTimeout, enableStatistics, costTimeListener)
    }
}

// Stand-in for android-startup's LoggerLevel (com.rousetime.android_startup.model, not served by
// Maven Central): DEBUG logs each task as it starts and ends.
package com.rousetime.android_startup.model

enum class LoggerLevel {
    NONE, DEBUG
}

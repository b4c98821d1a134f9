// Stand-in for android-startup's cost-time record (com.rousetime.android_startup.model, not served
// by Maven Central): when one task ran and on which thread.
package com.rousetime.android_startup.model

data class CostTimeModel(
    val name: String,
    val callOnMainThread: Boolean,
    val waitOnMainThread: Boolean,
    val startTime: Long,
    val endTime: Long
)

// Stand-in for android-startup's cost-time listener (com.rousetime.android_startup, not served by
// Maven Central; the app imports it as e_2): told, once every task has run, how long the main
// thread spent on them and, with statistics on, what each task took.
package com.rousetime.android_startup

import com.rousetime.android_startup.model.CostTimeModel

interface e_2 {
    fun a(totalMainThreadCostTime: Long, costTimesModels: List<CostTimeModel>)
}

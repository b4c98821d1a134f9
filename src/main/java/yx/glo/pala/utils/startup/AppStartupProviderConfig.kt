/*
 * Supplies the android-startup framework settings: debug-level logging, a 12000 ms (12 s) await
 * timeout, statistics turned off, and a cost-time listener whose callback a ignores what it
 * receives. The getter builds a new AppConfig on every read.
 */
package yx.glo.pala.utils.startup

import com.rousetime.android_startup.e_2
import com.rousetime.android_startup.model.LoggerLevel
import com.rousetime.android_startup.model.AppConfig
import com.rousetime.android_startup.model.CostTimeModel
import app.config.ConfigProvider

class AppStartupProviderConfig : ConfigProvider {
    override val config: AppConfig
        get() = AppConfig.Builder()
            .loggerLevel(LoggerLevel.DEBUG)
            .awaitTimeout(12000)
            .enableStatistics(false)
            .costTimeListener(CostTimeListener())
            .build()

    internal class CostTimeListener : e_2 {
        override fun a(
            totalMainThreadCostTime: Long,
            costTimesModels: List<CostTimeModel>
        ) {
            // 启动耗时统计结果不做处理
        }
    }
}

/*
 * Exposes one read-only AppConfig for code that needs app configuration.
 */
package app.config

import com.rousetime.android_startup.model.AppConfig

/**
 * 配置提供者接口
 * - 提供应用配置信息
 */
interface ConfigProvider {
    val config: AppConfig
}

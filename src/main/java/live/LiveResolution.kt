/*
 * Chooses a live stream resolution: a fixed 1280x720 on devices not flagged as low-end, otherwise
 * the largest of three stored widths and of three stored heights, never below 856x480.
 */
package live

import android.content.Context
import app.device.DeviceLevelChecker
import yx.glo.pala.component.common.AppConfigManager

/**
 * 直播分辨率工具类
 */
object LiveResolution {
    /**
     * 分辨率结果
     */
    data class Resolution(
        val width: Int,
        val height: Int
    )

    /**
     * 从 MMKV 读取直播分辨率配置
     */
    @JvmStatic
    fun getLiveResolution(context: Context): Resolution {
        val isLowEnd = DeviceLevelChecker.isLowEndDevice(context)
        /**
         * Devices that are not low-end never read the stored config.
         */
        if (!isLowEnd) return Resolution(1280, 720)
        val kv = AppConfigManager.getInstance().kvStore
        var liveMasterPxWidth = kv.getInt("LIVE_MASTER_PX_WIDTH", 856)
        /**
         * Each dimension takes the largest of its three keys, using the defaults for missing keys;
         * for example widths 640, 360 and 480 give 640.
         */
        liveMasterPxWidth = maxOf(liveMasterPxWidth, kv.getInt("LIVE_ROOM_PX_WIDTH", 360))
        liveMasterPxWidth = maxOf(liveMasterPxWidth, kv.getInt("LIVE_MASTER_PX_WIDTH_PK", 480))
        var liveMasterPxHeight = kv.getInt("LIVE_MASTER_PX_HEIGHT", 480)
        liveMasterPxHeight = maxOf(liveMasterPxHeight, kv.getInt("LIVE_ROOM_PX_HEIGHT", 360))
        liveMasterPxHeight = maxOf(liveMasterPxHeight, kv.getInt("LIVE_MASTER_PX_HEIGHT_PK", 270))
        /**
         * Clamped from below, so all defaults give 856x480 and a stored width of 640 still becomes
         * 856.
         */
        return Resolution(
            maxOf(856, liveMasterPxWidth),
            maxOf(480, liveMasterPxHeight)
        )
    }
}

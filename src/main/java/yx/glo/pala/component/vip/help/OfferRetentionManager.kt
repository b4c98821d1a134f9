/*
 * Decides whether a limited-offer retention dialog may be shown for a numbered scene, opens
 * VipPromotionDialog when it may, and records the outcome. show() runs its gates in a fixed order:
 * VIP promo eligibility, then the cached sync config and its master switch, then a 15-second
 * in-flight guard, then a minimum gap since the last successful show, and finally daily total and
 * per-scene caps. Counters and the last-show time are stored in MMKV under offer_retention_* keys.
 * The counters are zeroed the first time they are touched on a new local date. The in-memory
 * request timestamp is cleared by the dialog's shown and fallback callbacks or by clear().
 */
package yx.glo.pala.component.vip.help

import android.content.Context

import com.google.gson.Gson

import sdk.SdkConfig

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import app.util.PrefsUtils
import app.thrift.fieldnames.ThriftFieldNames
import prefs.PrefsManager
import app.log.Logger2

import yx.glo.pala.component.common.LoveClubApplication
import yx.glo.pala.component.vip.VipPromotionDialog
import yx.glo.pala.component.vip.VipSubscriptionDialogActivity
import yx.glo.pala.data.bean.http.init0.InitSyncNewBean
import yx.glo.pala.data.bean.http.init0.LimitedOfferRetentionConfigModel
import yx.glo.pala.data.bean.vip.VipLimitedOfferRetentionDialogModel

object OfferRetentionManager {

    /** 上次弹层请求时间戳，防止并发重复请求 */
    @Volatile
    private var lastDialogRequestTime: Long = 0

    // ==================== 配置读取 ====================

    /**
     * 读取本地 sync_config 缓存并解析为 InitSyncNewBean，缓存为空或解析失败时返回 null。
     */
    private fun getCachedSyncConfig(): InitSyncNewBean? {
        val app = LoveClubApplication.getApplication()
        val json = PrefsUtils.getString3(
            app, ThriftFieldNames.SYNC_CONFIG_CACHE, ""
        )!!
        // An empty cache and JSON that Gson cannot parse both end as null, because runCatching
        // swallows the exception; show() treats either case as "do not show".
        if (json.isEmpty()) return null
        return runCatching {
            Gson().fromJson(json, InitSyncNewBean::class.java)
        }.getOrNull()
    }

    // ==================== 频控记录（本地） ====================

    private fun recordSceneShown(scene: Int) {
        // Resetting first makes a show on a new day count from zero instead of adding to
        // yesterday's totals. last_show_time is never reset, so the interval gate in show() spans
        // midnight.
        resetDailyCountersIfNeeded()
        val mmkv = PrefsManager.getInstance().getMmkv()
        mmkv.encode("offer_retention_total", mmkv.decodeInt("offer_retention_total", 0) + 1)
        val key = "offer_retention_scene_$scene"
        mmkv.encode(key, mmkv.decodeInt(key, 0) + 1)
        mmkv.encode("offer_retention_last_show_time", System.currentTimeMillis())
    }

    private fun resetDailyCountersIfNeeded() {
        val mmkv = PrefsManager.getInstance().getMmkv()
        val today = getTodayDate()
        // The date is formatted in the device's default time zone, so the day turns over at local
        // midnight. Any mismatch, including the empty default on first run, zeroes the total and
        // the scene 1 to 6 counters.
        if (mmkv.decodeString("offer_retention_date", "") != today) {
            // 新的一天重置计数（含所有场景键，scene 1-6）
            mmkv.encode("offer_retention_total", 0)
            for (i in 1 until 7) {
                mmkv.encode("offer_retention_scene_$i", 0)
            }
            mmkv.encode("offer_retention_date", today)
        }
    }

    /**
     * Maps scenes 1 to 6 onto their per-scene daily caps from the server config. Any other scene
     * gets 0, which makes sceneOk false in show() and blocks it.
     */
    private fun getSceneLimit(config: LimitedOfferRetentionConfigModel, scene: Int): Int = when (scene) {
        1 -> config.vip_center_exit
        2 -> config.vip_dialog_close
        3 -> config.av_chat_end
        4 -> config.sign_complete
        5 -> config.sign_close
        6 -> config.recharge_page_exit
        else -> 0
    }

    /**
     * 展示间隔（单位：秒），未配置时默认 60 秒。
     */
    private fun getShowIntervalSeconds(config: LimitedOfferRetentionConfigModel): Long {
        // Only a null value falls back to 60. A configured 0 or a negative value turns the
        // interval gate in show() off, because of its intervalSeconds > 0 check.
        return config.show_interval_seconds ?: 60L
    }

    /**
     * 获取当天日期字符串（yyyy-MM-dd）
     */
    private fun getTodayDate(): String {
        // Locale.US writes the stored date with the same digits whatever the device language, so
        // the string comparison in the reset check stays stable.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return sdf.format(Date())
    }

    /**
     * 递增并返回当日 AV 通话结束次数。
     */
    fun incrementAvChatEndCount(): Int {
        val mmkv = PrefsManager.getInstance().getMmkv()
        val today = getTodayDate()
        // Uses its own date key, separate from offer_retention_date, so resetDailyCountersIfNeeded
        // never zeroes this count. The first call on a new day returns 1; for example, two calls
        // on the same day return 1 and then 2.
        val count = if (mmkv.decodeString("offer_retention_av_chat_end_date", "") != today) {
            mmkv.encode("offer_retention_av_chat_end_date", today)
            1
        } else mmkv.decodeInt("offer_retention_av_chat_end_count", 0) + 1
        mmkv.encode("offer_retention_av_chat_end_count", count)
        return count
    }

    // ==================== offer_id 拼接 ====================
    /** promotionType：1=18, 2=24 + 场景：1=退出VIP中心 2=关闭弹窗 3=AV通话结束 4=签到完成 5=签到关闭 6=退出充值页 */
    fun buildOfferId(scene: Int, promotionType: Int?): String {
        // The result is the arithmetic sum of prefix and suffix, not a concatenation. For example,
        // promotionType 1 with scene 3 gives 18 + 3 = "21", and promotionType 2 with scene 6 gives
        // 24 + 0 = "24". An unknown promotion type or scene returns an empty string, which
        // onDialogActivated skips.
        val prefix = when (promotionType) {
            1 -> 18
            2 -> 24
            else -> return ""
        }
        val suffix = when (scene) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 0
            else -> return ""
        }
        return (prefix + suffix).toString()
    }

    fun show(
        context: Context,
        scene: Int,
        onNotShown: (() -> Unit)? = null,
        onActivate: ((model: VipLimitedOfferRetentionDialogModel?) -> Unit)? = null,
    ) {
        // 判断是否是vip开关开启和男生
        if (!VipManager.isEligibleForVipPromo()) {
            Logger2.log("OfferRetention", "scene=$scene 拦截：不满足挽留展示条件（需非VIP男生 且 vip开关开）")
            onNotShown?.invoke()
            return
        }
        // 从缓存读取配置
        val bean = getCachedSyncConfig()
        if (bean == null) {
            Logger2.log("OfferRetention", "scene=$scene 拦截：本地无 sync_config 缓存或解析失败")
            onNotShown?.invoke()
            return
        }
        // 总开关
        if (bean.is_show_offer_retention != 1) {
            Logger2.log("OfferRetention", "scene=$scene 拦截：总开关未开 is_show_offer_retention=${bean.is_show_offer_retention}")
            onNotShown?.invoke()
            return
        }
        // 获取limited_offer_retention配置
        val limited = bean.limited_offer_retention
        if (limited == null) {
            Logger2.log("OfferRetention", "scene=$scene 拦截：limited_offer_retention 配置为空")
            onNotShown?.invoke()
            return
        }
        Logger2.log("OfferRetention", "scene=$scene 服务端配置 limited_offer_retention=$limited")

        // 防重复请求：已有弹层请求在进行中（15秒内不重复）
        if (lastDialogRequestTime > 0 && System.currentTimeMillis() - lastDialogRequestTime < 15_000) {
            Logger2.log("OfferRetention", "scene=$scene 拦截：已有挽留弹层请求进行中")
            onNotShown?.invoke()
            return
        }

        // 全局展示间隔：与上次「挽留弹层成功展示」时间至少相隔 [getShowIntervalSeconds]
        resetDailyCountersIfNeeded()
        val mmkv = PrefsManager.getInstance().getMmkv()

        val intervalSeconds = getShowIntervalSeconds(limited)
        val lastShowTime = mmkv.decodeLong("offer_retention_last_show_time", 0L)
        val now = System.currentTimeMillis()
        // Skipped when nothing has ever been shown (lastShowTime 0). Example: with a 60 s interval
        // and the last show 45 500 ms ago, sinceLastSec is 45 and remainingMs is 14 500, which the
        // +999 rounds up to remainingSec 15.
        if (intervalSeconds > 0L && lastShowTime > 0L) {
            val intervalMs = intervalSeconds * 1000L
            if (now - lastShowTime < intervalMs) {
                val sinceLastSec = (now - lastShowTime) / 1000L
                val remainingMs = intervalMs - (now - lastShowTime)
                val remainingSec = (remainingMs + 999L) / 1000L
                Logger2.log(
                    "OfferRetention",
                    "scene=$scene 拦截：挽留弹层展示间隔未到 已间隔=${sinceLastSec}s 要求=${intervalSeconds}s 剩余=${remainingSec}s"
                )
                onNotShown?.invoke()
                return
            }
        }

        // 频控校验
        val dailyTotalCount = limited.daily_total_count
        val totalShown = mmkv.decodeInt("offer_retention_total", 0)

        // A daily_total_count of 0 or less blocks every scene. A cap of 3 with 3 already shown
        // also fails. When both checks fail, only the total-cap reason is logged.
        val totalOk = dailyTotalCount > 0 && totalShown < dailyTotalCount
        val sceneLimit = getSceneLimit(limited, scene)
        val sceneShown = mmkv.decodeInt("offer_retention_scene_$scene", 0)
        val sceneOk = sceneLimit > 0 && sceneShown < sceneLimit

        val allowed = totalOk && sceneOk
        if (!allowed) {
            if (!totalOk) {
                Logger2.log("OfferRetention", "scene=$scene 拦截：每日总次数已达上限 已展示=$totalShown 上限=$dailyTotalCount")
            } else {
                Logger2.log("OfferRetention", "scene=$scene 拦截：该场景今日次数已达上限 已展示=$sceneShown 上限=$sceneLimit")
            }
            onNotShown?.invoke()
            return
        }

        Logger2.log("OfferRetention", "scene=$scene 频控通过，请求弹层数据 总(已展示=$totalShown/上限=$dailyTotalCount) 场景(已展示=$sceneShown/上限=$sceneLimit)")
        // Marks a request as in flight before the dialog loads its model, so a second show()
        // within 15 seconds is turned away by the guard above.
        lastDialogRequestTime = System.currentTimeMillis()

        // 频控通过，加载弹层 Dialog（VipPromotionDialog）
        val dialog = VipPromotionDialog(context)
        dialog.scene = scene
        // Counters are incremented only from onShown, so a dialog that loads but never appears
        // does not use up the daily quota.
        dialog.onShown = { onSceneShown(scene) }
        dialog.onFallback = { onDialogCancelled(onNotShown) }
        dialog.onConfirm = { model -> onDialogActivated(scene, onActivate, context, model) }
        dialog.loadModel()
    }

    private fun onSceneShown(scene: Int) {
        lastDialogRequestTime = 0
        recordSceneShown(scene)
    }

    /**
     * Clears the in-flight mark and takes the caller's not-shown path, the same callback each gate
     * in show() uses.
     */
    private fun onDialogCancelled(onNotShown: (() -> Unit)?) {
        lastDialogRequestTime = 0
        onNotShown?.invoke()
    }

    private fun onDialogActivated(
        scene: Int,
        onActivate: ((model: VipLimitedOfferRetentionDialogModel?) -> Unit)?,
        context: Context,
        model: VipLimitedOfferRetentionDialogModel?,
    ) {
        // 将 offer_id 作为 title 设入 SDK config
        val offerId = buildOfferId(scene, model?.promotion_type)
        // An empty offer id leaves whatever title SdkConfig already holds.
        if (offerId.isNotEmpty()) {
            SdkConfig.getInstance().title = offerId
        }

        // A caller-supplied onActivate replaces the default; without one, the subscription dialog
        // activity opens with the same model.
        if (onActivate != null) {
            onActivate(model)
        } else {
            VipSubscriptionDialogActivity.launch(context, model)
        }
    }

    /** Drops the pending dialog request on log-out, so the next account starts without one. */
    @JvmStatic
    fun clear() {
        // Only the in-memory timestamp is cleared; the MMKV counters and the last show time stay
        // as they are.
        lastDialogRequestTime = 0
    }
}

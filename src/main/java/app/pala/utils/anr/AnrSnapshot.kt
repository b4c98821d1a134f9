package app.pala.utils.anr

import android.os.Debug
import android.os.Looper
import android.os.SystemClock
import app.diagnostics.ActivityTracker
import app.diagnostics.ActivityTracker2
import app.diagnostics.AnimViewScanner
import app.diagnostics.FrameTimeTracker
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.data.bean.UserLoginInfo

/**
 * 卡顿/ANR 事件快照数据容器。
 *
 * 把 trigger / 主线程堆栈 / 内存 / 线程 / GC / 帧率 / 场景 / Pss / Glide / CPU /
 * 系统层 / 直播间采样字段全部打包成一个不可变对象。
 *
 * 静态工厂 [create] 一次性采集"事件发生瞬间"的运行时状态——调用方只需
 * 提供触发类型、卡顿时长、主线程堆栈和（可选）队首快照，其余字段由本类自动取值。
 *
 * Pss + /proc + 系统层字段来自 [SnapshotSampler] 的缓存快照；多数字段单独兜底，
 * 单字段异常不会中断整体采集。
 */
internal data class AnrSnapshot(
    private val triggerType: String,
    /** 主线程堆栈快照（不通过 [toMap] 序列化，单独经 getter 取用）。 */
    val mainStack: String,
    /** 主线程在快照时刻的 Thread.State 名（取不到时为 UNKNOWN）。 */
    private val mainThreadState: String,
    /** Java heap 已用（KB） */
    private val javaHeapKb: Long,
    /** Java max heap 上限（KB） */
    private val maxHeapKb: Long,
    /** Java heap 占比（0-100，-1 表示取不到） */
    private val heapPct: Int,
    /** Native heap 已用（KB，-1 表示取不到或数值异常） */
    private val nativeHeapKb: Long,
    /** 活动线程数（Thread.activeCount） */
    private val threadCount: Int,
    /** ART 累计 GC 阻塞次数 */
    private val gcBlockingCount: Long,
    /** ART 累计 GC 阻塞耗时（ms） */
    private val gcBlockingTimeMs: Long,
    /** 最近 100 帧中 jank 计数 */
    private val recentJank100: Int,
    /** 最近 500 帧中 jank 计数 */
    private val recentJank500: Int,
    /** 卡顿/阻塞时长（ms），由调用方传入 */
    private val blockAgeMs: Long,
    /** 场景栈摘要 */
    private val sceneStack: String,
    /** 当前 visible Fragment 名列表 */
    private val fragmentStack: String,
    /** Resume-visible duration since the current activity last reached resumed state (ms). */
    private val sceneAgeMs: Long,
    /** 最后一次触摸到快照时刻的间隔（ms）；无触摸记录时为 -1。 */
    private val sinceLastTouchMs: Long,
    /** Pss 总占用（KB） */
    private val pssTotalKb: Long,
    /** Pss Graphics 段（KB） */
    private val pssGraphicsKb: Long,
    /** Pss Private JavaHeap（KB） */
    private val memJavaHeapKb: Long,
    /** Pss Private NativeHeap（KB） */
    private val memNativeHeapKb: Long,
    /** Pss Private Code（KB） */
    private val memCodeKb: Long,
    /** Pss Private Other（KB） */
    private val memPrivateOtherKb: Long,
    /** Pss System 段（KB） */
    private val memSystemKb: Long,
    /** Glide 缓存占用（KB） */
    private val glideMemKb: Long,
    /** App 进程 CPU 占比 */
    private val cpuAppPct: Int,
    /** 可用核数 */
    private val coreCount: Int,
    /** 系统可用内存（MB） */
    private val availMemMb: Int,
    /** 系统是否报告低内存 */
    private val isLowMemory: Boolean,
    /** open-fd 数量 */
    private val fdCount: Int,
    /** 网络类型 */
    private val networkType: String,
    /** 热状态 */
    private val thermalStatus: String,
    /** sampler 快照的年龄（ms） */
    private val samplerAgeMs: Long,
    /** sampler 内存信息采集耗时（ms） */
    private val memInfoCostMs: Int,
    /** sampler 单轮采集耗时（ms） */
    private val samplerCostMs: Int,
    /** 用户性别（取不到时为 -1） */
    private val sex: Int,
    /** 本机是否为房主视角（取不到时为 false） */
    private val isAnchor: Boolean,
    /** 当前在播动画摘要（AnimPlayTracker） */
    private val animSnapshot: String,
    /** 当前在播礼物 ID 摘要（AnimPlayTracker） */
    private val giftIds: String,
    /** 动画 View 普查结果（AnimViewScanner） */
    private val animViewCensus: String,
    /** 消息队列队首目标名；为 null 时 [toMap] 不写入。 */
    private val queueHeadTarget: String?,
    /** 消息队列队首的年龄（ms）；为 null 时 [toMap] 不写入。 */
    private val queueHeadAgeMs: Long?
) {

    /**
     * 序列化为 Map。
     * 主线程堆栈 [mainStack] 不序列化进 map，由调用方单独取用。
     */
    fun toMap(): MutableMap<String, Any> {
        // 预设容量，避免 HashMap 扩容
        val map = HashMap<String, Any>(36)
        // Queue head fields are optional, so the map holds 39 or 41 entries. A capacity of 36
        // rounds up to a 64-slot table with a resize threshold of 48 at the default 0.75 load
        // factor, so either count fits without a resize.
        map["trigger_type"] = triggerType
        map["main_thread_state"] = mainThreadState
        map["java_heap_kb"] = javaHeapKb
        map["max_heap_kb"] = maxHeapKb
        map["heap_pct"] = heapPct
        map["native_heap_kb"] = nativeHeapKb
        map["thread_count"] = threadCount
        map["gc_blocking_count"] = gcBlockingCount
        map["gc_blocking_time_ms"] = gcBlockingTimeMs
        map["recent_jank_100"] = recentJank100
        map["recent_jank_500"] = recentJank500
        map["block_age_ms"] = blockAgeMs
        map["scene_stack"] = sceneStack
        map["fragment_stack"] = fragmentStack
        map["scene_age_ms"] = sceneAgeMs
        map["since_last_touch_ms"] = sinceLastTouchMs
        map["pss_total_kb"] = pssTotalKb
        map["pss_graphics_kb"] = pssGraphicsKb
        map["mem_java_heap_kb"] = memJavaHeapKb
        map["mem_native_heap_kb"] = memNativeHeapKb
        map["mem_code_kb"] = memCodeKb
        map["mem_private_other_kb"] = memPrivateOtherKb
        map["mem_system_kb"] = memSystemKb
        map["glide_mem_kb"] = glideMemKb
        map["cpu_app_pct"] = cpuAppPct
        map["core_count"] = coreCount
        map["anim_view_census"] = animViewCensus
        map["avail_mem_mb"] = availMemMb
        map["is_low_memory"] = isLowMemory
        map["fd_count"] = fdCount
        map["network_type"] = networkType
        map["thermal_status"] = thermalStatus
        map["sampler_age_ms"] = samplerAgeMs
        map["sampler_cost_ms"] = samplerCostMs
        map["mem_info_cost_ms"] = memInfoCostMs
        map["sex"] = sex
        map["is_anchor"] = isAnchor
        map["anim_snapshot"] = animSnapshot
        map["gift_ids"] = giftIds
        // 队首两字段各自非空才写入
        queueHeadTarget?.let { map["queue_head_target"] = it }
        queueHeadAgeMs?.let { map["queue_head_age_ms"] = it }
        return map
    }

    companion object {

        /**
         * 读取 `Debug.getRuntimeStat(key)` 并转 Long；API 不可用 / key 不存在 / 解析失败
         * 一律返回 -1L（与 nativeHeap 的 -1 哨兵同义）。
         */
        private fun readRuntimeStat(key: String): Long {
            // getRuntimeStat can return null, which maps to -1 just like a non-numeric value.
            return try {
                Debug.getRuntimeStat(key)?.toLongOrNull() ?: -1L
            } catch (_: Throwable) {
                -1L
            }
        }

        /**
         * 采集运行时状态，构造一份完整快照。
         *
         * @param triggerType    触发类型（如 "watchdog" / "watchdog_launching"）
         * @param blockAgeMs     卡顿/阻塞时长（ms）
         * @param mainStack      主线程堆栈字符串
         * @param queueHead      消息队列队首快照，不传时为 null
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            triggerType: String,
            blockAgeMs: Long,
            mainStack: String,
            queueHead: MessageQueueInspector.QueueHead? = null
        ): AnrSnapshot {
            val rt = Runtime.getRuntime()
            // A failed read leaves maxMem at 0, which forces heapPct to -1 below.
            val maxMem = runCatching { rt.maxMemory() / 1024 }.getOrDefault(0L)
            // Used heap is total minus free, in KB, so it matches the unit of maxMem.
            val javaHeapUsed = runCatching { (rt.totalMemory() - rt.freeMemory()) / 1024 }.getOrDefault(0L)
            // maxMem 取不到（为 0）时占比记 -1
            val heapPct = if (maxMem > 0) (100 * javaHeapUsed / maxMem).toInt() else -1
            // 负数或超过 8GB 的异常值过滤为 -1 哨兵
            val rawNativeHeap = try { Debug.getNativeHeapAllocatedSize() / 1024 } catch (_: Throwable) { -1L }
            // The upper bound is 8 * 1024 * 1024 KB, which is 8 GB. For example, a read of
            // 9,000,000 KB falls outside the range and becomes -1.
            val nativeHeapUsed = if (rawNativeHeap in 0L..(8L * 1024 * 1024)) rawNativeHeap else -1L

            // This returns the jank counts over the last 100 and last 500 frames, in that order.
            val (jank100, jank500) = FrameTimeTracker.getJankCounts()

            // 后台 sampler 最近一次快照及其年龄
            val sampler = SnapshotSampler.snapshot
            // Every sampler field below comes from the cached snapshot, not from this instant.
            // samplerAgeMs records how stale those fields are.
            val samplerAgeMs = SnapshotSampler.ageOfSnapshotMs()

            val mainThreadState = try {
                // This is read from the calling thread, so it shows what the blocked main thread
                // is doing, for example BLOCKED or WAITING.
                Looper.getMainLooper().thread.state.name
            } catch (_: Throwable) { "UNKNOWN" }
            // Thread.activeCount only estimates the threads in the caller's thread group.
            val threadCount = try { Thread.activeCount() } catch (_: Throwable) { -1 }

            // These are cumulative counts since process start, not counts for this stall.
            val gcBlockingCount = readRuntimeStat("art.gc.blocking-gc-count")
            val gcBlockingTimeMs = readRuntimeStat("art.gc.blocking-gc-time")

            val sceneStack = ActivityTracker2.recentActivitiesSummary
            val fragmentStack = ActivityTracker2.getVisibleFragmentNames()

            // 当前 Activity 自最近一次 resumed 以来的时长
            val sceneAgeMs = ActivityTracker2.timeSinceResumedMs

            // 距最后一次触摸到现在多久；无记录时返 -1
            val lastTouchTime = ActivityTracker.getLastTouchTime()
            // This assumes getLastTouchTime uses the elapsedRealtime clock. Any other time base
            // makes the difference meaningless.
            val sinceLastTouchMs =
                if (lastTouchTime >= 0L) SystemClock.elapsedRealtime() - lastTouchTime else -1L

            // Pss + /proc + 系统层字段由 sampler 快照提供
            val pssTotalKb = sampler.totalPssKb
            val pssGraphicsKb = sampler.graphicsKb
            val memJavaHeap = sampler.javaHeapKb
            val memNativeHeap = sampler.nativeHeapKb
            val memCode = sampler.codeKb
            val memPrivateOther = sampler.privateOtherKb
            val memSystem = sampler.systemKb
            val glideMemKb = sampler.glideMemKb
            val cpuAppPct = sampler.cpuAppPct
            val coreCount = sampler.coreCount
            val availMemMb = sampler.availMemMb
            val isLowMemory = sampler.isLowMemory
            val fdCount = sampler.fdCount
            val networkType = sampler.networkType
            val thermalStatus = sampler.thermalStatus
            val memInfoCostMs = sampler.memInfoCostMs
            val samplerCostMs = sampler.sampleCostMs

            // 以下字段取值失败时使用哨兵，不中断整体采集
            val sex = runCatching { UserLoginInfo.getInstance().getSex() }.getOrDefault(-1)
            val isAnchor = runCatching { LiveRoomManager.getInstance().joinAsSelf() }.getOrDefault(false)
            val animSnapshot = runCatching { AnimPlayTracker.getPlayingSummary() }.getOrDefault("")
            val giftIds = runCatching { AnimPlayTracker.getPlayingGiftIds() }.getOrDefault("")
            val animViewCensus = runCatching { AnimViewScanner.scanCurrentActivity() }.getOrDefault("")
            // 未传 queueHead 时两字段为 null，toMap 跳过
            val queueHeadTarget = queueHead?.target
            val queueHeadAgeMs = queueHead?.ageMs

            // Arguments are positional and must follow the constructor order. Many neighbours
            // share a type, so a swap still compiles. For example, memInfoCostMs comes before
            // samplerCostMs, and both are Int.
            return AnrSnapshot(
                triggerType, mainStack, mainThreadState,
                javaHeapUsed, maxMem, heapPct, nativeHeapUsed,
                threadCount, gcBlockingCount, gcBlockingTimeMs,
                jank100, jank500, blockAgeMs,
                sceneStack, fragmentStack, sceneAgeMs,
                sinceLastTouchMs,
                pssTotalKb, pssGraphicsKb,
                memJavaHeap, memNativeHeap, memCode, memPrivateOther, memSystem,
                glideMemKb,
                cpuAppPct, coreCount,
                availMemMb, isLowMemory, fdCount, networkType, thermalStatus,
                samplerAgeMs, memInfoCostMs, samplerCostMs,
                sex,
                isAnchor,
                animSnapshot, giftIds,
                animViewCensus,
                queueHeadTarget, queueHeadAgeMs
            )
        }
    }
}

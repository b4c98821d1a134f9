/*
 * Serves as the ANR monitoring entry point. In the main process only, install runs once: it
 * registers the activity trackers and sets a foreground listener that clears frame data and asks
 * the sampler to refresh. It then starts heap-dump support and the sampler, writes the process
 * state summary, and finally starts the watchdog and frame monitor. The remaining helpers serve
 * those modules: allowDump throttles stack dumps in two tiers, dumpMainThreadStack captures the
 * main thread's stack, postSafely moves work off the caller's thread, and reportSnapshot sends a
 * snapshot with its stack.
 */
package app.pala.utils.anr

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import app.diagnostics.ActivityTracker
import app.diagnostics.ActivityTracker2
import app.diagnostics.FrameTimeTracker
import app.diagnostics.SessionClock
import event.EventReporter
import java.io.BufferedReader
import java.io.FileReader

/**
 * ANR 监控总入口，负责初始化各子模块并提供上报工具方法。
 */
object AnrReporter {

    @Volatile
    private var initialized = false

    /**
     * Frames from java.lang.Thread classes carry no information about what the main thread is
     * doing, so they are dropped.
     */
    private fun isNotThreadFrame(stackTraceElement: StackTraceElement): Boolean {
        return !stackTraceElement.className.startsWith("java.lang.Thread")
    }

    private fun formatFrame(stackTraceElement: StackTraceElement): String {
        return with(stackTraceElement) { "${className}.$methodName:$lineNumber" }
    }

    /**
     * This is null if the thread or handler could not be created, and postSafely then falls back
     * to the sampler thread.
     */
    private val workerHandler: Handler? by lazy { createWorkerHandler() }

    /**
     * 初始化 ANR 监控入口，仅在主进程拉起各子模块。
     */
    @JvmStatic
    fun install(app: Application) {
        if (initialized) return
        if (!isMainProcess(app)) return
        initialized = true
        ActivityTracker2.register(app)
        ActivityTracker2.onForegroundListener = {
            AnrFrameMonitor.clear()
            FrameTimeTracker.reset()
            SnapshotSampler.requestRefresh()
        }
        ActivityTracker.register(app)
        HeapDumpTrigger.init(app)
        SnapshotSampler.start(app)
        // 写入进程状态摘要。
        markProcessState(app)
        // 启动 watchdog 与帧监控。
        AnrWatchdog.start()
        AnrFrameMonitor.start()
    }

    /** 当前应用是否处于前台。 */
    @JvmStatic
    fun isMonitoring(): Boolean = ActivityTracker2.isForeground

    /** 启动后 30 秒内视为启动窗口。 */
    @JvmStatic
    fun isWithinStartupWindow(): Boolean = SessionClock.uptimeMs < 30000L

    private fun isMainProcess(app: Application): Boolean {
        // If the package name cannot be read, the process is treated as the main one.
        val packageName = runCatching { app.packageName }.getOrElse { return true }
        val processName = runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()
            } else {
                // /proc/self/cmdline is NUL-terminated, so the trim strips the NULs along with
                // whitespace.
                BufferedReader(FileReader("/proc/self/cmdline")).use { reader ->
                    reader.readLine()?.trim { it <= ' ' || it == '\u0000' }
                }
            }
        }.getOrNull()
        // An unknown process name also counts as the main process, so monitoring is not silently
        // skipped.
        return processName.isNullOrEmpty() || processName == packageName
    }

    /**
     * 执行任务并吞掉所有异常。
     */
    private inline fun runSafely(block: () -> Unit) {
        runCatching(block)
    }

    /**
     * 延迟初始化的 worker，所有异常都要尽量被吞掉。
     */
    private fun createWorkerHandler(): Handler? = runCatching {
        // The thread is a daemon and is created with priority argument 1.
        HandlerThread("AnrReporter", 1).apply {
            isDaemon = true
            start()
        }.let { Handler(it.looper) }
    }.getOrNull()

    /**
     * Android R+ 支持记录进程状态摘要，便于系统退出归因。
     */
    private fun markProcessState(app: Application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            runCatching {
                (app.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
                    ?.setProcessStateSummary("485|141b87bd".take(120).toByteArray(Charsets.UTF_8))
            }
        }
    }

    // ========== 全局采样率控制 ==========

    /** 短卡顿 dump 最小间隔（ms）：<2s 区间 */
    private const val MIN_SHORT_DUMP_INTERVAL_MS = 60_000L

    /** 长卡顿 dump 最小间隔（ms）：>=2s 区间 */
    private const val MIN_LONG_DUMP_INTERVAL_MS = 20_000L

    @Volatile
    private var lastShortDumpMs = 0L
    @Volatile
    private var lastLongDumpMs = 0L

    /**
     * 判断是否允许进行 dumpMainThreadStack。
     * 同档位内间隔不足则返回 false。
     * @param blockAgeMs 本次卡顿年龄（ms）
     */
    @Synchronized
    fun allowDump(blockAgeMs: Long): Boolean {
        val now = SystemClock.uptimeMillis()
        // Short and long blocks keep separate timestamps, so a long block is not refused because
        // of a recent short one. For example, a 2500 ms block at uptime 100000, with the last long
        // dump at 90000, is refused because 10000 < 20000.
        return if (blockAgeMs >= 2000L) {
            if (now - lastLongDumpMs < MIN_LONG_DUMP_INTERVAL_MS) false
            else { lastLongDumpMs = now; true }
        } else {
            if (now - lastShortDumpMs < MIN_SHORT_DUMP_INTERVAL_MS) false
            else { lastShortDumpMs = now; true }
        }
    }

    /**
     * 获取当前主线程堆栈（最多 20 帧）。
     */
    fun dumpMainThreadStack(): String = runCatching {
        // The stack is limited to 20 frames. On failure the method returns "dumpFail:" followed by
        // the exception message instead of throwing.
        Looper.getMainLooper().thread.stackTrace
            .asSequence()
            .filter { isNotThreadFrame(it) }
            .take(20)
            .joinToString("\n") { formatFrame(it) }
    }.getOrElse { "dumpFail:${it.message}" }

    /**
     * 把耗时逻辑投递到监控后台，避免阻塞调用线程。
     */
    fun postSafely(block: () -> Unit) {
        val task = Runnable { runSafely(block) }
        // If the handler is null, the post returns false, or the call throws, the task is not
        // considered scheduled.
        val scheduled = runCatching { workerHandler?.post(task) == true }.getOrDefault(false)
        if (!scheduled) {
            // worker 不可用时回退到 sampler 线程。
            runCatching { SnapshotSampler.postToSampler(task) }
        }
    }

    /**
     * 上报一份快照。
     */
    internal fun reportSnapshot(scene: String, snapshot: AnrSnapshot) {
        runCatching {
            val map = snapshot.toMap()
            // The main stack is passed separately, alongside the snapshot's map.
            EventReporter.reportWithStack(scene, snapshot.mainStack, map)
        }
    }
}

package app.pala.utils.anr

import android.os.Handler
import android.os.Looper
import app.diagnostics.ActivityTracker2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 互补 ANR 检测器 —— 自起一条线程，主线程不可达时兜底捕获。
 *
 * 看门狗线程每轮向主线程 post 一个 ACK，4s 后检查 ACK 标志——仍未被主线程翻转就抓主线程堆栈：
 *  - [AnrReporter.isMonitoring] 命中 → 以 "watchdog" 上报
 *  - 否则 [AnrReporter.isWithinStartupWindow] 命中 → 以 "watchdog_launching" 上报
 *  - 都不命中 → 不动作，也不置 [reported]。
 *
 * [reported] 表示本轮心跳丢失期内是否已上报：首次上报置 true，后续丢失期 tick 跳过重复上报，
 * 心跳恢复后清回 false。
 */
internal object AnrWatchdog {

    /**
     * The interval also acts as the reported block age, so a report means the main thread failed
     * to respond for at least 4 s.
     */
    private const val HEARTBEAT_INTERVAL_MS = 4_000L

    /** 当前心跳丢失期内是否已上报；心跳恢复时清零。 */
    @Volatile
    private var reported = false
    /** 向主线程投递 ACK 的 handler。 */
    private val mainHandler = Handler(Looper.getMainLooper())
    /** 本轮 ACK 标志：看门狗线程每轮开头置 false，主线程处理 ACK 时置 true。 */
    private val tickAcknowledged = AtomicBoolean(true)

    /**
     * As a daemon thread it never keeps the process alive, and the minimum priority keeps it from
     * competing with app work.
     */
    private val watchdogThread = Thread({ loop() }, "AnrWatchdog").apply {
        isDaemon = true
        priority = Thread.MIN_PRIORITY
    }

    fun start() {
        if (!watchdogThread.isAlive) {
            watchdogThread.start()
        }
    }

    private fun loop() {
        while (!Thread.currentThread().isInterrupted) {
            // The flag is cleared before posting, so the ACK can only be set to true after the
            // reset.
            tickAcknowledged.set(false)
            mainHandler.post { acknowledgeTick() }

            try {
                Thread.sleep(HEARTBEAT_INTERVAL_MS)
            } catch (_: InterruptedException) {
                break
            }

            // A single processed ACK resets reported, so the next stall is reported again.
            if (tickAcknowledged.get()) {
                // 心跳已恢复：开启下一轮丢失期
                reported = false
                continue
            }
            if (reported) continue  // 当前丢失期内已上报，避免重复上报

            val inMonitor = AnrReporter.isMonitoring()
            val inLaunching = AnrReporter.isWithinStartupWindow()
            if (!inMonitor && !inLaunching) continue  // 不在监控范围，不置 reported，之后仍可兜底

            val type = if (inMonitor) "watchdog" else "watchdog_launching"
            val mainStack = AnrReporter.dumpMainThreadStack()
            // 取不到队首快照时用 reflect_fail 占位
            val queueHead = MessageQueueInspector.snapshotHead()
                ?: MessageQueueInspector.QueueHead(target = "reflect_fail", ageMs = -1L)
            // The block age passed here is the heartbeat interval, not a measured duration.
            val snapshot = AnrSnapshot.create(type, HEARTBEAT_INTERVAL_MS, mainStack, queueHead)
            AnrReporter.reportSnapshot("Watchdog@" + ActivityTracker2.currentActivityName, snapshot)
            // reported is set only after a report is sent, so a tick skipped outside the monitor
            // window can still report later.
            reported = true
        }
    }

    // 在主线程执行：说明本轮 ACK 已被处理
    private fun acknowledgeTick() {
        tickAcknowledged.set(true)
    }
}

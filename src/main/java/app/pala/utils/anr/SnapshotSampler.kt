/*
 * Gathers process health metrics on a background HandlerThread: memory breakdown, CPU share, open
 * file descriptors, memory pressure, network type and thermal state. The results are published as
 * an immutable Snapshot in a volatile field that other threads read. start creates the thread and
 * queues one immediate refresh. It then runs a self-rescheduling loop, first after 5 s, that
 * rebuilds the snapshot only while the app is in the foreground and also calls
 * HeapDumpTrigger.checkHeap. Each metric reader catches its own failures and returns -1 or
 * "unknown". The CPU percentage is the difference between consecutive samples taken on the sampler
 * thread.
 */
package app.pala.utils.anr

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Debug
import android.os.Handler
import android.os.HandlerThread
import android.os.PowerManager
import android.os.SystemClock
import android.system.Os
import android.system.OsConstants
import android.telephony.TelephonyManager

import androidx.annotation.RequiresApi

import app.diagnostics.ActivityTracker2
import app.diagnostics.MemoryCacheReader

import java.io.File

object SnapshotSampler {
    private lateinit var appRef: Application
    /**
     * Makes start effective only once; later calls return at once.
     */
    @Volatile private var started = false
    /**
     * Null until start runs, so requestRefresh does nothing and postToSampler returns false before
     * then.
     */
    private var sampleHandler: Handler? = null

    @JvmStatic
    @Volatile
    var snapshot: Snapshot = Snapshot.EMPTY
        private set

    // Sampling interval: longer while a live session id is set
    private fun pickIntervalMs(): Long = if (PeriodicLiveReporter.getSessionId().isNotEmpty()) 12000L else 5000L
    // Previous CPU tick sample
    private var prevProcTicks: Long = -1L
    /**
     * Both stay -1 until the first successful tick read, so the first CPU sample reports appPct
     * -1.
     */
    private var prevSampleMs: Long = -1L
    /**
     * Kernel clock ticks per second, used to convert /proc tick counts to milliseconds; 100 if
     * sysconf fails.
     */
    private val clockTicks: Long by lazy {
        try {
            Os.sysconf(OsConstants._SC_CLK_TCK)
        } catch (_: Throwable) {
            100L
        }
    }

    @JvmStatic
    fun start(app: Application) {
        if (started) return
        started = true
        appRef = app

        val ht = HandlerThread("BgSampler", android.os.Process.THREAD_PRIORITY_BACKGROUND).apply { isDaemon = true }
        ht.start()
        val h = Handler(ht.looper).also { sampleHandler = it }

        // Gives callers a snapshot right away instead of after the loop's first 5 s delay.
        h.post { refreshSnapshot() }

        h.postDelayed(object : Runnable {
            override fun run() {
                try {
                    // In the background the last foreground snapshot is kept, and its growing age
                    // shows in ageOfSnapshotMs.
                    if (ActivityTracker2.isForeground) {
                        snapshot = buildSnapshot()
                        HeapDumpTrigger.checkHeap()
                    }
                } catch (_: Throwable) { }
                // Rescheduled outside the try so a failing sample does not end the loop; the
                // interval is re-read each round, so a session change applies to the next wait.
                h.postDelayed(this, pickIntervalMs())
            }
        }, 5000L)

    }

    @JvmStatic
    fun requestRefresh() {
        val h = sampleHandler ?: return
        h.post { refreshSnapshot() }
    }

    @JvmStatic
    fun postToSampler(block: Runnable): Boolean {
        val h = sampleHandler ?: return false
        return h.post(block)
    }

    private fun refreshSnapshot() {
        try {
            snapshot = buildSnapshot()
        } catch (_: Throwable) {}
    }

    // === CPU state (background thread에서만 접근) ===
    private fun readProcessCpuTicks(): Long {
        return try {
            val stat = File("/proc/self/stat").readText()
            // field 14 (utime) + 15 (stime), 1-indexed; comm은 괄호로 감싸져 있어서 마지막 ')' 이후부터
            val rparen = stat.lastIndexOf(')')
            if (rparen < 0) return -1L
            val rest = stat.substring(rparen + 1).trim().split(Regex("\\s+"))
            // rest[0]=state, rest[1]=ppid, ..., rest[11]=utime, rest[12]=stime (0-indexed after ')')
            val utime = rest.getOrNull(11)?.toLongOrNull()
            val stime = rest.getOrNull(12)?.toLongOrNull()
            if (utime == null || stime == null) -1L else utime + stime
        } catch (_: Throwable) { -1L }
    }

    private fun sampleCpuPct(nowMs: Long): CpuSample {
        var appPct = -1
        val coreCount = try { Runtime.getRuntime().availableProcessors() } catch (_: Throwable) { -1 }

        val curTicks = readProcessCpuTicks()
        // Example: ticks go from 1000 to 1050 over 1000 ms with 100 ticks per second, so cpuMs is
        // 500 and appPct is 50; busy threads on several cores can push it past 100.
        if (curTicks >= 0 && prevProcTicks >= 0 && prevSampleMs > 0 && clockTicks > 0) {
            val deltaTicks = curTicks - prevProcTicks
            val wallMs = nowMs - prevSampleMs
            if (deltaTicks >= 0 && wallMs > 0) {
                // ticks are in 1/HZ sec, converted to ms then divided by wall ms
                val cpuMs = deltaTicks.toDouble() * 1000.0 / clockTicks.toDouble()
                appPct = ((cpuMs * 100.0 / wallMs.toDouble()).toInt())
            }
        }
        // The baseline moves only on a good read, so after a failed read the next delta simply
        // spans the longer interval.
        if (curTicks >= 0) {
            prevProcTicks = curTicks
            prevSampleMs = nowMs
        }
        return CpuSample(appPct = appPct, coreCount = coreCount)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun readMemoryStatKb(info: Debug.MemoryInfo, key: String): Long {
        // The stat value is a string of kilobytes; a missing key or non-numeric text yields -1.
        return info.getMemoryStat(key)?.toLongOrNull() ?: -1L
    }

    data class Snapshot(
        val tsElapsedMs: Long,
        val totalPssKb: Long,
        val graphicsKb: Long,
        val javaHeapKb: Long,
        val nativeHeapKb: Long,
        val codeKb: Long,
        val privateOtherKb: Long,
        val systemKb: Long,
        val glideMemKb: Long,
        val cpuAppPct: Int,
        val coreCount: Int,
        val availMemMb: Int,
        val isLowMemory: Boolean,
        val fdCount: Int,
        val networkType: String,
        val thermalStatus: String,
        val memInfoCostMs: Int,
        val sampleCostMs: Int,
    ) { companion object { val EMPTY = Snapshot(0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, false, -1, "unknown", "unknown", -1, -1) } }

    @JvmStatic
    fun ageOfSnapshotMs(): Long {
        val ts = snapshot.tsElapsedMs
        // Timestamp 0 marks EMPTY, so -1 means no snapshot has been built yet.
        if (ts == 0L) return -1L
        return (SystemClock.elapsedRealtime() - ts)
    }

    // === Build snapshot ===
    private fun buildSnapshot(): Snapshot {
        // The elapsedRealtime timestamp is used for ageOfSnapshotMs and as CPU wall time; the
        // uptime t0 only measures how long sampling takes.
        val ts = SystemClock.elapsedRealtime()
        val t0 = SystemClock.uptimeMillis()
        val mem = readMemoryInfo()

        val (avail, low) = readMemoryPressure()
        val fds = countOpenFds()
        val net = networkType()
        val thermal = readThermalStatus()
        val glideKb = runCatching { MemoryCacheReader.getMemoryCacheSizeKb(appRef) }.getOrDefault(-1L)

        val cpu = sampleCpuPct(ts)


        return Snapshot(
            tsElapsedMs = ts,
            totalPssKb = mem.totalPssKb,
            graphicsKb = mem.graphicsKb,
            javaHeapKb = mem.javaHeapKb,
            nativeHeapKb = mem.nativeHeapKb,
            codeKb = mem.codeKb,
            privateOtherKb = mem.privateOtherKb,
            systemKb = mem.systemKb,
            glideMemKb = glideKb,
            cpuAppPct = cpu.appPct,
            coreCount = cpu.coreCount,
            availMemMb = avail,
            isLowMemory = low,
            fdCount = fds,
            networkType = net,
            thermalStatus = thermal,
            memInfoCostMs = mem.costMs,
            sampleCostMs = (SystemClock.uptimeMillis() - t0).toInt()
        )
    }
    private class MemSample(
        val totalPssKb: Long,
        val graphicsKb: Long,
        val javaHeapKb: Long,
        val nativeHeapKb: Long,
        val codeKb: Long,
        val privateOtherKb: Long,
        val systemKb: Long,
        val costMs: Int
    ) { companion object { val EMPTY = MemSample(-1, -1, -1, -1, -1, -1, -1, -1) } }

    private class CpuSample(val appPct: Int, val coreCount: Int)

    private fun countOpenFds(): Int = try { File("/proc/self/fd").list()?.size ?: -1 } catch (_: Throwable) { -1 }

    private fun readMemoryInfo(): MemSample = try {
        val t0 = SystemClock.uptimeMillis()
        // Debug.getMemoryInfo can be slow, so its duration is timed separately as costMs.
        val mi = Debug.MemoryInfo().apply { Debug.getMemoryInfo(this) }
        val costMs = (SystemClock.uptimeMillis() - t0).toInt()
        MemSample(
            totalPssKb = mi.totalPss.toLong(),
            graphicsKb = readMemoryStatKb(mi, "summary.graphics"),
            javaHeapKb = readMemoryStatKb(mi, "summary.java-heap"),
            nativeHeapKb = readMemoryStatKb(mi, "summary.native-heap"),
            codeKb = readMemoryStatKb(mi, "summary.code"),
            privateOtherKb = readMemoryStatKb(mi, "summary.private-other"),
            systemKb = readMemoryStatKb(mi, "summary.system"),
            costMs = costMs
        )
    } catch (_: Throwable) { MemSample.EMPTY }

    private fun readMemoryPressure(): Pair<Int, Boolean> = try {
        val am = appRef.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (am == null) (-1 to false) else {
            val mi = ActivityManager.MemoryInfo()
            am.getMemoryInfo(mi)
            // Integer division truncates, so 1.9 MiB available becomes 1 and anything under 1 MiB
            // becomes 0.
            val availMb = (mi.availMem / (1024L * 1024L)).toInt()
            availMb to mi.lowMemory
        }
    } catch (_: Throwable) { (-1 to false) }

    private fun cellularSubtype(): String = try {
        val tm = appRef.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Reading dataNetworkType can throw SecurityException without phone-state permission; the
        // catch then reports plain "cellular".
        when (tm?.dataNetworkType ?: TelephonyManager.NETWORK_TYPE_UNKNOWN) {
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_EDGE -> "cellular_2g"

            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSPAP -> "cellular_3g"

            TelephonyManager.NETWORK_TYPE_LTE -> "cellular_4g"

            TelephonyManager.NETWORK_TYPE_NR -> "cellular_5g"

            else -> "cellular"
        }
    } catch (_: Throwable) { "cellular" }

    private fun networkType(): String {
        return try {
            val cm = appRef.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return "unknown"
            val an = cm.activeNetwork ?: return "none"
            val caps = cm.getNetworkCapabilities(an) ?: return "unknown"
            // The first matching transport wins, so a network carrying both the wifi and VPN
            // transports reports "wifi".
            when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> cellularSubtype()
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> "bluetooth"
                else -> "unknown"
            }
        } catch (_: Throwable) { "unknown" }
    }

    @JvmStatic
    fun readGraphicsMemoryKb(): Long = try {
        val mi = Debug.MemoryInfo().apply { Debug.getMemoryInfo(this) }
        mi.getMemoryStat("summary.graphics")?.toLongOrNull() ?: -1L
    } catch (_: Throwable) { -1 }

    private fun readThermalStatus(): String {
        // currentThermalStatus exists only from API 29 (Q), so older devices report "unknown".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return "unknown"
        return try {
            val pm = appRef.getSystemService(Context.POWER_SERVICE) as? PowerManager
                ?: return "unknown"
            when (pm.currentThermalStatus) {
                PowerManager.THERMAL_STATUS_NONE -> "none"
                PowerManager.THERMAL_STATUS_LIGHT -> "light"
                PowerManager.THERMAL_STATUS_MODERATE -> "moderate"
                PowerManager.THERMAL_STATUS_SEVERE -> "severe"
                PowerManager.THERMAL_STATUS_CRITICAL -> "critical"
                PowerManager.THERMAL_STATUS_EMERGENCY -> "emergency"
                PowerManager.THERMAL_STATUS_SHUTDOWN -> "shutdown"
                else -> "unknown"
            }
        } catch (_: Throwable) { "unknown" }
    }
}

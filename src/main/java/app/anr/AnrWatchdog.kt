/*
 * Polls every 500 ms on one background thread for this process's not-responding error states and
 * saves an ANR report for each new main-thread stack trace. startWatchdog schedules checkRunnable,
 * which runs pollErrorStates; that fetches the ActivityManager and passes it to reportAnr.
 * reportAnr keeps the NOT_RESPONDING entries whose uid matches this process. For each one it saves
 * an InstrumentData report built from the entry's short message and the main thread's trace.
 * lastThreadName is the only state kept between polls.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import fensatix.FensaTix
import com.facebook.internal.instrument.InstrumentUtility
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrWatchdog {
    private val uid = Process.myUid()
    /**
     * With a single thread, scheduled polls never overlap. At a fixed rate, a poll that overruns
     * delays the next one instead of running beside it.
     */
    private val executor: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor()
    private var lastThreadName: String? = ""

    private val checkRunnable = Runnable { pollErrorStates() }

    @JvmStatic
    private fun pollErrorStates(): Unit {
        // Every entry point checks this first, so once FensaTix has recorded a failure for this
        // class, polling becomes a no-op.
        if (FensaTix.isReported(AnrWatchdog::class.java)) return
        // Failures such as a missing context or service are swallowed silently. Only non-Exception
        // throwables reach FensaTix.
        try {
            val am =
                FacebookSdk.getApplicationContext().getSystemService(
                    Context.ACTIVITY_SERVICE) as ActivityManager
            reportAnr(am)
        } catch (ignored: Exception) {
            // ignored
        } catch (e: Throwable) {
            FensaTix.handleException(e, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    @VisibleForTesting
    fun reportAnr(am: ActivityManager?): Unit {
        if (FensaTix.isReported(AnrWatchdog::class.java) || am == null) return
        try {
            // getProcessesInErrorState returns null when no process is in an error state, and
            // orEmpty turns that into an empty list.
            am.getProcessesInErrorState().orEmpty()
                .filter { it.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING }
                .filter { it.uid == uid }
                .forEach {
                    // The trace always comes from the main thread, not from the entry. Several
                    // matching entries in one poll therefore yield the same trace, and only the
                    // first can be saved.
                    val mainThread = Looper.getMainLooper().thread
                    val currentThreadName = InstrumentUtility.getStackTrace(mainThread)

                    // Filter duplicate ANR reports
                    if (currentThreadName == lastThreadName || !InstrumentUtility.isSDKRelatedThread(mainThread)) {
                        return@forEach
                    }
                    // Updated only after both checks pass, so a skipped non-SDK trace leaves
                    // duplicate detection unchanged.
                    lastThreadName = currentThreadName

                    InstrumentData.Builder.build(it.shortMsg, currentThreadName).save()
                }
        } catch (e: Throwable) {
            FensaTix.handleException(e, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    @VisibleForTesting
    fun startWatchdog(): Unit {
        if (FensaTix.isReported(AnrWatchdog::class.java)) return
        try {
            // The first run is immediate (delay 0). Each call adds another schedule;
            // AnrReporter.start calls this at most once.
            executor.scheduleAtFixedRate(checkRunnable, 0, 500, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            FensaTix.handleException(e, AnrWatchdog::class.java)
        }
    }
}

/*
 * On Android R and later, reads the system's historical process-exit records on a short-lived
 * background thread and picks out the ANR exits not yet reported. Each one goes to AnrReporter
 * with a trimmed trace and the state summary the process stored. Reported exits are remembered in
 * private shared preferences as keys joining process name, pid, timestamp and reason, and older
 * entries stored as bare timestamps are still honoured. The seen set is committed before any
 * reporting, so an exit is not sent again on a later launch even if reporting it throws.
 */
package app.diagnostics

import android.app.ActivityManager
import android.app.Application
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.os.Handler
import androidx.annotation.RequiresApi
import anr.report.AnrReporter

object AnrExitInfoReporter {

    private const val KEY_REPORTED_TS = "reported_ts"

    @JvmStatic
    fun start(app: Application) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        val thread = android.os.HandlerThread("AnrExitInfoFetch", 1).also {
            it.isDaemon = true
            it.start()
        }
        Handler(thread.looper).post {
            try {
                reportNewExits(app)
            } catch (_: Throwable) {
            } finally {
                // quitSafely lets the posted work finish and then ends the thread, so each start
                // uses its own thread once.
                thread.quitSafely()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun reportNewExits(app: Application) {
        val prefs = app.getSharedPreferences("anr_exit_info", Context.MODE_PRIVATE)
        val rawSet = prefs.getStringSet(KEY_REPORTED_TS, emptySet()) ?: emptySet()
        val hasNewFormat = HashSet<String>(rawSet.size)
        val legacyTs     = HashSet<String>(rawSet.size)
        for (v in rawSet) { if (v.contains('|')) hasNewFormat.add(v) else legacyTs.add(v) }

        val am = app.getSystemService(ActivityManager::class.java) ?: return
        // A null package, pid 0 and max 0 ask for every record this app has, not one pid or a
        // capped count.
        val exits = am.getHistoricalProcessExitReasons(null, 0, 0)

        val anrList = exits.filter { it.reason == ApplicationExitInfo.REASON_ANR }
        if (anrList.isEmpty()) return

        val newExits = anrList.filter { ei ->
            val key = buildExitKey(ei)
            key !in hasNewFormat && ei.timestamp.toString() !in legacyTs
        }
        if (newExits.isEmpty()) return

        // The stored set is replaced by the keys of the ANRs listed now, so legacy timestamps and
        // keys for exits the system no longer lists are dropped.
        prefs.edit().putStringSet(KEY_REPORTED_TS,
            anrList.map { buildExitKey(it) }.toMutableSet()
        ).commit()

        for (ei in newExits) {
            try {
                val rawTrace = readTrace(ei)
                val (fgState, fgReason) = parseProcessState(ei)
                AnrReporter.reportAnrExitInfo(ei, rawTrace, SessionClock.uptimeMs, fgState, fgReason)
            } catch (_: Throwable) {}
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun buildExitKey(ei: ApplicationExitInfo): String =
        "${ei.processName ?: ""}|${ei.pid}|${ei.timestamp}|${ei.reason}"

    @RequiresApi(Build.VERSION_CODES.R)
    private fun parseProcessState(ei: ApplicationExitInfo): Pair<Int, String> {
        return try {
            val raw = ei.processStateSummary ?: return Pair(-1, "unknown")
            val full = String(raw, Charsets.UTF_8)
            // With limit 2 the string splits only at the first bar, so "200|input|x" gives state
            // 200 and reason "input|x".
            val parts = full.split('|', limit = 2)
            val state  = parts.getOrNull(0)?.toIntOrNull() ?: -1
            val reason = parts.getOrNull(1)?.takeIf { it.isNotEmpty() } ?: "unknown"
            Pair(state, reason)
        } catch (_: Throwable) { Pair(-1, "unknown") }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun readTrace(ei: ApplicationExitInfo): String {
        val stream = try { ei.traceInputStream } catch (_: Throwable) { null } ?: return ""
        return try {
            stream.use { s ->
                val limit = 262144
                val buf = ByteArray(limit)
                var total = 0
                while (total < limit) {
                    val n = s.read(buf, total, limit - total)
                    if (n < 0) break
                    total += n
                }
                if (total <= 0) return ""
                val full = String(buf, 0, total, Charsets.UTF_8)
                extractAnrTrace(full)
            }
        } catch (_: Throwable) { "" }
    }

    // Keeps only the main thread's stack, prefixed by the "Subject:" line when it precedes it
    private fun extractAnrTrace(full: String): String {
        val mainMarker = "\"main\" prio="
        val mainStart  = full.indexOf(mainMarker)
        // Without a main-thread header, the first 16384 characters are returned unchanged.
        if (mainStart < 0) return full.take(16384)

        val searchFrom  = mainStart + mainMarker.length
        // The main section ends at the first newline followed by a quote (the next thread header)
        // or by dashes, or at the end of the text.
        val nextThread1 = full.indexOf("\n\"", searchFrom)
        val nextThread2 = full.indexOf("\n-----", mainStart)
        val mainEnd     = listOf(nextThread1, nextThread2)
            .filter { it >= 0 }.minOrNull() ?: full.length

        val threadSection = full.substring(mainStart, mainEnd)

        val subjectIdx = full.indexOf("Subject:")
        // The Subject line is kept only when it comes before the main header: Subject at 10 and
        // main at 400 gives that line, a newline, then the section, all capped at 16384
        // characters.
        return if (subjectIdx in 0..<mainStart) {
            val sigEnd = full.indexOf('\n', subjectIdx).let { if (it < 0) mainStart else it }
            full.substring(subjectIdx, sigEnd) + "\n" + threadSection
        } else {
            threadSection
        }.take(16384)
    }
}

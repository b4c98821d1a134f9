/*
 * Uploads saved ANR reports and starts the watchdog that records new ones. start proceeds once per
 * process: it uploads stored reports only when automatic app event logging is enabled, then starts
 * AnrWatchdog either way. uploadReports loads the report files, keeps the valid ones, sorts them
 * with compareReports and sends the first five as "anr_reports". The response goes to
 * onUploadResponse, which clears reports on success. Each method returns early once
 * FensaTix.isReported is true for this class, and hands any escaping throwable to
 * FensaTix.handleException.
 */
package app.anr

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.Utility
import fensatix.FensaTix
import com.facebook.internal.instrument.InstrumentUtility
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReporter {
    /**
     * Set by the first start call before anything that can throw, so later calls never retry a
     * failed upload or a failed scheduling attempt.
     */
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start(): Unit {
        if (FensaTix.isReported(AnrReporter::class.java)) return
        try {
            // getAndSet returns the old value, so only the first caller sees false and continues.
            if (started.getAndSet(true)) return
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                uploadReports()
            }
            AnrWatchdog.startWatchdog()
        } catch (e: Throwable) {
            FensaTix.handleException(e, AnrReporter::class.java)
        }
    }


    @JvmStatic
    @VisibleForTesting
    fun uploadReports(): Unit {
        try {
            if (FensaTix.isReported(AnrReporter::class.java) || Utility.isDataProcessingRestricted) {
                return
            }
            // Only valid entries are kept, ordered by compareReports before
            // truncation.
            val anrFiles = InstrumentUtility.listAnrReportFiles().map {
                InstrumentData.Builder.load(it)
            }.filter {
                it.isValid
            }.sortedWith { o1, o2 ->
                this.compareReports(o1, o2)
            }
            val validReports = JSONArray()
            // Caps the upload at five: with eight valid reports, indices 0 to 4 are sent. With
            // none, an empty array is still passed to sendReports.
            for (i in 0 until min(anrFiles.size, 5)) {
                validReports.put(anrFiles[i])
            }
            // The callback gets the full sorted list, so a success clears every loaded valid
            // report, including any past the five that were sent.
            InstrumentUtility.sendReports("anr_reports", validReports) { response ->
                this.onUploadResponse(anrFiles, response)
            }
        } catch (e: Throwable) {
            FensaTix.handleException(e, AnrReporter::class.java)
        }
    }

    private fun compareReports(data1: InstrumentData, data2: InstrumentData): Int {
        if (FensaTix.isReported(AnrReporter::class.java)) {
            return 0
        }
        return try {
            data1.compareTo(data2)
        } catch (e: Throwable) {
            FensaTix.handleException(e, AnrReporter::class.java)
            0
        }
    }

    private fun onUploadResponse(validReports: List<InstrumentData>,
            response: GraphResponse
    ): Unit {
        if (FensaTix.isReported(AnrReporter::class.java)) return
        try {
            val error = response.error
            // On an error nothing is cleared, so the files stay for the next upload.
            if (error != null) return
            val jsonObject = response.jsonObject
            // clear() runs only when the body has "success" set to true. A missing key throws
            // JSONException, which is ignored.
            if (jsonObject != null && jsonObject.getBoolean("success")) {
                for (report in validReports) {
                    report.clear()
                }
            }
        } catch (ignored: JSONException) {
            // ignored
        } catch (e: Throwable) {
            FensaTix.handleException(e, AnrReporter::class.java)
        }
    }
}

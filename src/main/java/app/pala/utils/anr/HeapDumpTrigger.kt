/*
 * Watches heap use and takes one heap dump when memory stays high. Call init first, then call
 * checkHeap repeatedly; each call compares used heap with maxMemory and counts consecutive
 * readings at or above heapRatioThreshold. After checkInterval such readings it forces a
 * collection, and if use is still high it calls dumpHeap. The dumped flag limits dumpHeap to one
 * run per process, and a shared-preferences marker holding 485 skips the dump in later processes
 * too; a dump is written as hprof, gzipped and passed to onDumpListener.
 */
package app.pala.utils.anr

import android.app.Application
import android.content.Context
import android.os.Debug
import android.util.Log
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.GZIPOutputStream

object HeapDumpTrigger {

    /**
     * Assigned by init; checkHeap returns early until it is set.
     */
    private lateinit var appRef: Application

    /**
     * Fraction of maxMemory; with a 512 MB max, 0.85 means readings from about 435 MB used count
     * as high.
     */
    @Volatile
    private var heapRatioThreshold: Float = 0.85f

    @Volatile
    private var enabled: Boolean = false

    @Volatile
    private var onDumpListener: ((File) -> Unit)? = null

    /**
     * Set as soon as dumpHeap starts, even when it later skips or fails, so this process never
     * tries again.
     */
    @Volatile
    private var dumped: Boolean = false

    // Number of consecutive checks above the threshold before a dump is attempted.
    @Volatile private var checkInterval = 2
    private var checkCount = 0

    @JvmStatic
    fun init(app: Application) {
        appRef = app
        enabled = true
    }

    @JvmStatic
    fun checkHeap() {
        if (!enabled || dumped) return
        if (!this::appRef.isInitialized) return

        val rt = Runtime.getRuntime()
        val max = rt.maxMemory()
        if (max <= 0L) return

        val usedBeforeGc = rt.totalMemory() - rt.freeMemory()
        // Example: 450 MB used of a 512 MB max gives about 0.88, which counts as high; any lower
        // reading resets the streak.
        val ratioBeforeGc = usedBeforeGc.toFloat() / max.toFloat()
        if (ratioBeforeGc < heapRatioThreshold) { checkCount = 0; return }

        if (++checkCount < checkInterval) return

        // Collect first so garbage that could be freed does not trigger a dump; only memory that
        // survives the collection counts.
        System.gc()
        System.runFinalization()

        val used = rt.totalMemory() - rt.freeMemory()
        val ratio = used.toFloat() / max.toFloat()

        if (ratio < heapRatioThreshold) { checkCount = 0; return }

        dumpHeap(used, max, ratio)
    }

    /**
     * Synchronized together with the dumped check, so concurrent callers produce at most one dump.
     */
    @Synchronized
    private fun dumpHeap(used: Long, max: Long, ratio: Float) {
        if (dumped) return
        dumped = true

        try {
            val ctx = appRef
            val prefs = ctx.getSharedPreferences("heap_dump_trigger", Context.MODE_PRIVATE)
            val lastVer = prefs.getInt("dumped_version_code", -1)
            if (lastVer == 485) {
                Log.w("HeapDumpTrigger", "skip: already dumped for version 485")
                return
            }

            // getExternalFilesDir returns null when external storage is unavailable, so internal
            // storage is used instead.
            val dir = ctx.getExternalFilesDir("heapdump") ?: File(ctx.filesDir, "heapdump")
            dir.mkdirs()

            val snap = runCatching { SnapshotSampler.snapshot }.getOrNull()

            val usedMB = used / (1024 * 1024)
            val maxMB = max / (1024 * 1024)
            Log.w(
                "HeapDumpTrigger",
                "hit watermark: usedMB=$usedMB, maxMB=$maxMB, ratio=$ratio, ver=485; " +
                        "mem[javaHeapKb=${snap?.javaHeapKb}, nativeHeapKb=${snap?.nativeHeapKb}, " +
                        "graphicsKb=${snap?.graphicsKb}, glideKb=${snap?.glideMemKb}, pssTotalKb=${snap?.totalPssKb}]"
            )

            val minFree = 400L * 1024 * 1024
            if (dir.usableSpace < minFree) {
                Log.w("HeapDumpTrigger", "skip: low disk, usableMB=${dir.usableSpace / (1024 * 1024)}")
                return
            }

            // Keep only the newest dump in the directory.
            dir.listFiles()?.forEach { runCatching { it.delete() } }

            val out = File(dir, "heap_485_${System.currentTimeMillis()}.hprof")
            Debug.dumpHprofData(out.absolutePath)
            Log.w("HeapDumpTrigger", "hprof written: ${out.absolutePath}, sizeMB=${out.length() / (1024 * 1024)}")

            val compressed = gzipFile(out)
            // The marker is written only after the hprof exists, so a low-disk skip leaves later
            // processes free to dump.
            prefs.edit().putInt("dumped_version_code", 485).apply()
            val finalFile = compressed ?: out
            Log.w("HeapDumpTrigger", "hprof ready: ${finalFile.absolutePath}, sizeMB=${finalFile.length() / (1024 * 1024)}")
            onDumpListener?.invoke(finalFile)
        } catch (t: Throwable) {
            Log.e("HeapDumpTrigger", "dump failed", t)
        }
    }

    /**
     * Writes raw.gz beside raw and deletes raw only after the copy has finished; any error returns
     * null and raw is kept.
     */
    private fun gzipFile(raw: File): File? {
        return try {
            val gz = File(raw.absolutePath + ".gz")
            raw.inputStream().use { input ->
                GZIPOutputStream(BufferedOutputStream(FileOutputStream(gz), 8 * 1024)).use { out ->
                    input.copyTo(out, bufferSize = 32 * 1024)
                }
            }
            raw.delete()
            gz
        } catch (t: Throwable) {
            Log.e("HeapDumpTrigger", "gzip failed", t)
            null
        }
    }
}

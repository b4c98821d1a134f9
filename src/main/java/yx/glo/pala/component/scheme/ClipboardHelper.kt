/*
 * Reads, writes and clears the system clipboard through one ClipboardManager cached in a volatile
 * field. Every public call first gets the manager from getClipboardManager. That method fetches
 * the manager directly on the main thread, or posts the fetch to the main thread and waits for it
 * when called from another thread. If no manager comes back, each public call returns early with
 * an empty string, false or no action.
 */
package yx.glo.pala.component.scheme

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

object ClipboardHelper {

    /**
     * Shared cache. It is volatile so that a manager stored by the main-thread post is visible to
     * background callers.
     */
    @Volatile
    private var clipboardManager: ClipboardManager? = null

    /**
     * Returns null only when a background caller's wait ends before the posted fetch runs, for
     * example when the main thread is blocked for more than 3 seconds.
     */
    private fun getClipboardManager(context: Context): ClipboardManager? {
        val cached = clipboardManager
        if (cached != null) return cached

        val appContext = context.applicationContext
        if (Looper.myLooper() == Looper.getMainLooper()) {
            val manager = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager = manager
            return manager
        }
        // 后台线程切到主线程获取 manager，最多等待 3 秒
        val result = AtomicReference<ClipboardManager?>()
        val latch = CountDownLatch(1)
        Handler(Looper.getMainLooper()).post {
            try {
                // Checks the cache again because an earlier post may have filled it before this
                // one ran.
                var manager = clipboardManager
                if (manager == null) {
                    manager = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager = manager
                }
                result.set(manager)
            } finally {
                latch.countDown()
            }
        }
        // The result of await is not checked. On a timeout the reference is still unset, so null
        // is returned.
        latch.await(3, TimeUnit.SECONDS)
        return result.get()
    }

    fun clearClipboard(context: Context) {
        val manager = getClipboardManager(context) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android 9.0+ 官方清空接口
            manager.clearPrimaryClip()
        } else {
            // Android 9.0 以下覆盖为空值
            manager.setPrimaryClip(ClipData.newPlainText(null, ""))
        }
    }

    /**
     * Returns an empty string when there is no clip or it is not plain text. Only the first item
     * of the clip is read.
     */
    fun readClipboardText(context: Context): String {
        val manager = getClipboardManager(context) ?: return ""
        if (!manager.hasPrimaryClip()) return ""
        val description = manager.primaryClipDescription
        if (description?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) != true) return ""
        val clip = manager.primaryClip ?: return ""
        return clip.getItemAt(0)?.text?.toString().orEmpty()
    }

    /** Puts the text on the clipboard as plain text; false when there is no clipboard. */
    @JvmStatic
    fun copyText(context: Context, text: String?): Boolean {
        val manager = getClipboardManager(context) ?: return false
        manager.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
        return true
    }
}

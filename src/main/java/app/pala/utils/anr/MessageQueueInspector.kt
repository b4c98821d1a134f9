/*
 * Reads the first pending message of the main looper's queue through reflection and reports its
 * handler, its callback class and how long ago it was due. Field lookups run once, when the object
 * is initialized. If a required field is missing or any read throws, snapshotHead returns null.
 */
package app.pala.utils.anr

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.os.SystemClock
import java.lang.reflect.Field

object MessageQueueInspector {
    data class QueueHead(val target: String, val ageMs: Long)

    // Hidden framework fields, read by reflection; null when not accessible.
    private val messagesField: Field? = runCatching {
        MessageQueue::class.java.getDeclaredField("mMessages").apply { isAccessible = true }
    }.getOrNull()
    private val targetField: Field? = runCatching {
        Message::class.java.getDeclaredField("target").apply { isAccessible = true }
    }.getOrNull()
    private val whenField: Field? = runCatching {
        Message::class.java.getDeclaredField("when").apply { isAccessible = true }
    }.getOrNull()
    private val callbackField: Field? = runCatching {
        Message::class.java.getDeclaredField("callback").apply { isAccessible = true }
    }.getOrNull()

    fun snapshotHead(): QueueHead? = runCatching {
        val mf = messagesField ?: return null
        val tf = targetField ?: return null
        val wf = whenField ?: return null
        val mq = Looper.getMainLooper().queue
        val msg = mf.get(mq) as? Message ?: return null
        val handler = tf.get(msg) as? Handler
        // callback is optional: without it only the handler name is reported.
        val runnable = callbackField?.get(msg) as? Runnable
        val cls = runnable?.javaClass?.name ?: ""
        val w = wf.getLong(msg)
        // when is the uptime at which the message was due, so a future due time makes the age
        // negative, and that is clamped to 0. Example: due at 1000 ms with now at 1500 ms gives an
        // age of 500.
        val ageMs = SystemClock.uptimeMillis() - w
        // Ages above ten minutes or without a timestamp are reported as -1.
        val ageInBound = w > 0L && ageMs <= 10 * 60 * 1000L
        val rawName = handler?.toString() ?: "null"
        val name = if (cls.isNotEmpty()) "$rawName|$cls" else rawName
        QueueHead(name.take(100), if (ageInBound) ageMs.coerceAtLeast(0) else -1L)
    }.getOrNull()
}

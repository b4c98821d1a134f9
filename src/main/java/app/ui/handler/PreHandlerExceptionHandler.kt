/*
 * A coroutine exception handler that, below Android P, forwards the exception to the thread's
 * uncaught-exception pre-handler found through reflection. On P and later it does nothing. The
 * lookup result is cached in a volatile field, so later calls skip the reflection.
 */
package app.ui.handler

import android.annotation.SuppressLint
import android.os.Build
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier

internal class PreHandlerExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    // Holds this until the lookup has run, then the found method or null
    @Volatile
    private var preHandler: Any? = this

    private fun findPreHandler(): Method? {
        val current = preHandler
        // After the first lookup, a cached null is returned directly, and the reflection is not
        // repeated.
        if (current !== this) return current as Method?
        val declared = runCatching {
            // Android version < Build.VERSION_CODES.P
            Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                .takeIf { Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers) }
        }.getOrNull()
        preHandler = declared
        return declared
    }

    @SuppressLint("PrivateApi")
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            (findPreHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler)?.uncaughtException(
                Thread.currentThread(), exception
            )
        }
    }
}

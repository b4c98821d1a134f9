/*
 * Starts or resumes a coroutine through its interceptor with cancellable resumption. If that
 * throws, the given completion fails with the unwrapped cause, and the cause is rethrown to the
 * caller.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.internal.resumeCancellableWith

fun <R, T> (suspend (R) -> T).startUndispatched(receiver: R, completion: Continuation<T>) {
    runSafely(completion) {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
    }
}

/**
 * The failure goes to fatalCompletion, not to this continuation.
 */
fun Continuation<Unit>.resumeUndispatched(fatalCompletion: Continuation<*>) {
    runSafely(fatalCompletion) {
        intercepted().resumeCancellableWith(Result.success(Unit))
    }
}

private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        completion.resumeWithFailure(e)
    }
}

// Reports the (unwrapped) failure to the completion and rethrows it.
private fun Continuation<*>.resumeWithFailure(exception: Throwable) {
    var current = exception
    // Only the cause of a DispatchException reaches the completion.
    if (current is DispatchException) current = current.cause
    resumeWith(Result.failure(current))
    throw current
}

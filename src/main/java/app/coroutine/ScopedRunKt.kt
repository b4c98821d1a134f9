/*
 * Runs coroutine bodies on the calling thread without dispatch and completes the result in place.
 * The file suppression gives access to internal kotlinx.coroutines members. runUndispatched sets
 * the continuation's thread context around the first step and resumes the completion itself when
 * the body returns or throws. runRethrowing and runWrapped share runImpl and differ only in how a
 * timeout of the scope itself is handled.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).runUndispatched(receiver: R, completion: Continuation<T>) {
    val cont = probeCoroutineCreated(completion)
    val result = try {
        val context = cont.context
        val oldValue = updateThreadContext(context, null)
        try {
            probeCoroutineResumed(cont)
            // Returns COROUTINE_SUSPENDED when the body suspends; the completion is then resumed
            // later by the coroutine.
            startCoroutineUninterceptedOrReturn(receiver, cont)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        var current = e
        // A DispatchException is unwrapped, so the completion gets its cause.
        if (current is DispatchException) current = current.cause
        cont.resumeWith(Result.failure(current))
        return
    }
    // On suspension nothing is resumed here, so the completion is not resumed twice.
    if (result !== COROUTINE_SUSPENDED) {
        cont.resumeWith(Result.success(result as T))
    }
}

internal fun <T, R> ScopeCoroutine<T>.runRethrowing(receiver: R, block: suspend R.() -> T): Any? =
        runImpl(true, receiver, block)

internal fun <T, R> ScopeCoroutine<T>.runWrapped(receiver: R, block: suspend R.() -> T): Any? =
        runImpl(false, receiver, block)

private fun <T, R> ScopeCoroutine<T>.runImpl(
        alwaysRethrow: Boolean, receiver: R, block: suspend R.() -> T
): Any? {
    var result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: DispatchException) {
        // cancelAndRethrow completes the scope with the cause and throws; it never returns.
        cancelAndRethrow(e)
    } catch (e: Throwable) {
        // Any other throw becomes a failed result rather than escaping.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // Children are still running, so the caller must wait.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    afterCompletionUndispatched()
    if (state is CompletedExceptionally) {
        // With runWrapped, a TimeoutCancellationException raised for this scope is not thrown
        // here: the block's own exception is thrown if it failed, otherwise its value is returned.
        if (alwaysRethrow || state.cause isNotOwnTimeout this) {
            throw state.cause
        }
        if (result is CompletedExceptionally) {
            throw result.cause
        }
    } else {
        result = state.unboxState()
    }
    return result
}

/**
 * True for any non-timeout exception, or a timeout that belongs to another coroutine.
 */
private infix fun Throwable.isNotOwnTimeout(that: ScopeCoroutine<*>): Boolean =
        this !is TimeoutCancellationException || this.coroutine !== that


private fun ScopeCoroutine<*>.cancelAndRethrow(e: DispatchException): Nothing {
    makeCompleting(CompletedExceptionally(e.cause))
    throw e.cause
}

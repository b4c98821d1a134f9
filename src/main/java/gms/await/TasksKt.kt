/*
 * Suspends a coroutine until a Play services Task finishes. It then returns the task's result,
 * rethrows its exception, or turns a task cancellation into a coroutine cancellation. A task that
 * is already complete is answered at once, without suspending.
 */
package gms.await

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** 等待Task完成并返回结果 */
public suspend fun <T> Task<T>.await(): T {
    return awaitImpl(null)
}

/** 等待Task完成并返回结果的实际实现 */
private suspend fun <T> Task<T>.awaitImpl(cancellationTokenSource: CancellationTokenSource?): T {
    // Exception is checked before the cancel flag, so a failed task throws its own exception.
    if (isComplete) {
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor, OnCompleteListener { task ->
            val e = task.exception
            if (e == null) {
                // Through DirectExecutor the listener runs on the thread that completes the task.
                // A cancelled task cancels the continuation, so the caller gets a
                // CancellationException.
                if (task.isCanceled) cont.cancel()
                else cont.resume(task.result)
            } else {
                cont.resumeWithException(e)
            }
        })
        if (cancellationTokenSource != null) cont.invokeOnCancellation { cancellationTokenSource.cancel() }
    }
}

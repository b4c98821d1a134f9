// Stand-in for the Net library's AndroidScope (com.drake.net, not served by Maven Central): a
// coroutine scope that runs one block, ends with the lifecycle it is bound to (cancelling the
// calls sent from it) and hands its error to catch, or else to handleError.
package com.drake.net.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.net.Net
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import java.util.concurrent.CancellationException

open class AndroidScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope {

    protected var catchBlock: (AndroidScope.(Throwable) -> Unit)? = null
    protected var finallyBlock: (AndroidScope.(Throwable?) -> Unit)? = null

    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> onCatch(throwable) }

    override val coroutineContext: CoroutineContext = dispatcher + exceptionHandler + SupervisorJob()

    init {
        lifecycleOwner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == lifeEvent) {
                    cancel()
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    open fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        start(EmptyCoroutineContext, block).invokeOnCompletion { onFinally(it) }
        return this
    }

    protected fun start(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job {
        val scope: CoroutineScope = this
        return scope.launch(context, block = block)
    }

    protected open fun onCatch(e: Throwable) {
        catchBlock?.invoke(this, e) ?: handleError(e)
    }

    protected open fun onFinally(e: Throwable?) {
        finallyBlock?.invoke(this, e)
    }

    /** Replaces handleError for this scope */
    fun catch(block: AndroidScope.(Throwable) -> Unit): AndroidScope {
        catchBlock = block
        return this
    }

    /** Runs when the block ends, failed or cancelled; gets the error or null */
    fun finally(block: AndroidScope.(Throwable?) -> Unit): AndroidScope {
        finallyBlock = block
        return this
    }

    open fun handleError(e: Throwable) {
        Net.debug(e)
    }

    /** Cancels the block and the calls it sent */
    open fun cancel(cause: CancellationException? = null) {
        Net.cancelGroup(exceptionHandler)
        coroutineContext[Job]?.cancel(cause)
    }
}

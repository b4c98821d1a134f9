// Stand-in for the Net library's NetCoroutineScope (com.drake.net, not served by Maven Central):
// an AndroidScope whose errors go to NetConfig.errorHandler and that can run a preview block
// (e.g. an answer from the cache) before its own.
package com.drake.net.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.drake.net.Net
import com.drake.net.NetConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.EmptyCoroutineContext
import java.util.concurrent.CancellationException

open class NetCoroutineScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : AndroidScope(lifecycleOwner, lifeEvent, dispatcher) {

    private var previewBlock: (suspend CoroutineScope.() -> Unit)? = null

    override fun launch(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
        // The block starts on the dispatcher after this call returns, so a preview set by the
        // caller right after is in place when it runs.
        start(EmptyCoroutineContext) {
            previewBlock?.let {
                try {
                    it()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Net.debug(e)
                }
            }
            block()
        }.invokeOnCompletion { onFinally(it) }
        return this
    }

    /** Runs before the scope's block; its errors are only logged */
    fun preview(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
        previewBlock = block
        return this
    }

    override fun handleError(e: Throwable) {
        NetConfig.errorHandler.onError(e)
    }
}

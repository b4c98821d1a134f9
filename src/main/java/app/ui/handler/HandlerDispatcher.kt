package app.ui.handler

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.f1_2
import kotlinx.coroutines.i2_2
import kotlinx.coroutines.w0_2

/**
 * Sealed, so subclasses such as HandlerContext must live in this package and module.
 */
internal sealed class HandlerDispatcher : i2_2(), w0_2 {
    override fun E(timeMillis: Long, block: Runnable, context: CoroutineContext): f1_2 =
        super.E(timeMillis, block, context)
}

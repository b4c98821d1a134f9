/*
 * Closes a resource after a block ends. If the block threw, any close failure is attached to that
 * exception as suppressed, so the block's error stays primary.
 */
package io

import kotlin.PublishedApi
import kotlin.SinceKotlin

import viewmodel.Closeables

@PublishedApi
@SinceKotlin("1.2")
internal fun AutoCloseable?.closeFinally(cause: Throwable?): Unit = when {
    this == null -> {
    }
    cause == null -> {
        Closeables.close(this)
    }
    else -> {
        try {
            Closeables.close(this)
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }
}

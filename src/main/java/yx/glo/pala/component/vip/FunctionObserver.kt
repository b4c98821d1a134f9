/*
 * Wraps a one-argument function as an androidx Observer that passes each value to it; equality and
 * hashing follow the wrapped function, so wrappers of one function match.
 */
package yx.glo.pala.component.vip

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(
    private val function: kotlin.jvm.functions.Function1<T?, Unit>
) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate() = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?) = other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}

package app.exception.base

import java.lang.reflect.Method

/**
 * Attaches one throwable to another as suppressed where the runtime can't be asked for its
 * version: looks Throwable.addSuppressed up by reflection and does nothing when it is absent.
 */
open class BaseThrowableSuppressor {

    open fun suppress(cause: Throwable, exception: Throwable) {
        addSuppressedMethod?.invoke(cause, exception)
    }

    private companion object {
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.size == 1
        }
    }
}

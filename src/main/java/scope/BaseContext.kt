package scope

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Holds the receiver type and the context this one was made from (itself when there is none).
 */
abstract class BaseContext(
    protected val receiverType: KotlinType,
    outer: Context?
) : Context {

    private val outer: Context = outer ?: this

    override val type: KotlinType
        get() = receiverType

}

package scope

import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.types.g0_2
import label.ContextLabel

/**
 * Same shape as ClassReceiverContext, but the descriptor is public and toString omits the type.
 */
class DeclarationContext(
    val declarationDescriptor: a_2,
    receiverType: g0_2,
    override val parent: ContextLabel?,
    outer: Context?
) : BaseContext(receiverType, outer), ParentedContext {

    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}

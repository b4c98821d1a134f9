/*
 * A BaseContext for a callable declaration that holds its descriptor alongside the receiver type,
 * the outer context and an optional parent label. toString shows only the descriptor.
 */
package scope

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import label.ContextLabel

class DeclarationContext(
    val declarationDescriptor: CallableDescriptor,
    receiverType: KotlinType,
    override val parent: ContextLabel?,
    outer: Context?
) : BaseContext(receiverType, outer), ParentedContext {

    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}

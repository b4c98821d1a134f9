/*
 * A BaseContext for a class receiver that keeps the class descriptor alongside the receiver type,
 * the outer context and an optional parent label. toString shows both the type and the descriptor.
 */
package scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import label.ContextLabel

class ClassReceiverContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    override val parent: ContextLabel?,
    outer: Context?
) : BaseContext(receiverType, outer), ParentedContext {

    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}

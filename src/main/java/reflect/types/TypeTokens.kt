/*
 * Holds one UserDataKey for EnabledDescriptor, and typeToken returns that same instance on every
 * call.
 */
package reflect.types

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

object TypeTokens {
    private val TYPE_TOKEN: CallableDescriptor.UserDataKey<EnabledDescriptor> = object : CallableDescriptor.UserDataKey<EnabledDescriptor> {}

    fun typeToken(): CallableDescriptor.UserDataKey<EnabledDescriptor> {
        return TYPE_TOKEN
    }
}

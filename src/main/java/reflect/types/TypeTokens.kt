package reflect.types

import kotlin.reflect.jvm.internal.impl.descriptors.a_2

object TypeTokens {
    /**
     * One shared anonymous instance; typeToken returns this same object every call.
     */
    private val TYPE_TOKEN: a_2.a_3<EnabledDescriptor> = object : a_2.a_3<EnabledDescriptor> {}

    fun typeToken(): a_2.a_3<EnabledDescriptor> {
        return TYPE_TOKEN
    }
}

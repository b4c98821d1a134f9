package scope

import kotlin.reflect.jvm.internal.impl.types.g0_2

interface ReceiverTypeContext : Context {

    /**
     * Kept apart from Context.type so a context can expose both.
     */
    val receiverType: g0_2

}

/*
 * Marks a Context that exposes the KotlinType of its receiver.
 */
package scope

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface ReceiverTypeContext : Context {

    val receiverType: KotlinType

}

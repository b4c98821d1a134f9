package scope

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A receiver in scope: every context exposes the type it stands for.
 */
interface Context {

    val type: KotlinType

}

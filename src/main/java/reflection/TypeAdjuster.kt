/*
 * Lets the type computed for a class ID be replaced by another type. IdentityTypeAdjuster returns
 * the computed type unchanged.
 */
package reflection

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.SimpleType

public interface TypeAdjuster {

    public fun adjustType(classId: ClassId, computedType: SimpleType) : SimpleType

    public object IdentityTypeAdjuster : TypeAdjuster {
        override fun adjustType(classId: ClassId, computedType: SimpleType): SimpleType = computedType
    }

}

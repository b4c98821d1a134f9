package reflection

import be.b_2
import kotlin.reflect.jvm.internal.impl.types.o0_2

public interface TypeAdjuster {

    public fun adjustType(classId: b_2, computedType: o0_2) : o0_2

    public object IdentityTypeAdjuster : TypeAdjuster {
        /**
         * Returns computedType unchanged and ignores classId.
         */
        override fun adjustType(classId: b_2, computedType: o0_2): o0_2 = computedType
    }

}

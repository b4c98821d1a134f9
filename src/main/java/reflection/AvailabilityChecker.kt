package reflection

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.v0_2

public interface AvailabilityChecker {

    public fun isAvailable(
        classDescriptor: d_2,
        functionDescriptor: v0_2
    ): Boolean

    /**
     * Accepts every function regardless of class or annotations.
     */
    public object AllowAllChecker : AvailabilityChecker {
        override fun isAvailable(
            classDescriptor: d_2,
            functionDescriptor: v0_2
        ): Boolean = true
    }

    public object ExcludePlatformDependentChecker : AvailabilityChecker {
        override fun isAvailable(
            classDescriptor: d_2,
            functionDescriptor: v0_2
        ): Boolean {
            // Rejects a function whose annotations match platformDependentAnnotationName under m;
            // all others pass.
            return !functionDescriptor.annotations.m(platformDependentAnnotationName)
        }
    }
}

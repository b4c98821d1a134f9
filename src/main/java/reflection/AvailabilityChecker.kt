/*
 * Decides whether a function of a class is available. AllowAllChecker accepts every function, and
 * ExcludePlatformDependentChecker rejects only the functions annotated with
 * platformDependentAnnotationName.
 */
package reflection

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

public interface AvailabilityChecker {

    /**
     * Both descriptors are passed in, but neither of the checkers here reads classDescriptor.
     */
    public fun isAvailable(
        classDescriptor: ClassDescriptor,
        functionDescriptor: SimpleFunctionDescriptor
    ): Boolean

    public object AllowAllChecker : AvailabilityChecker {
        override fun isAvailable(
            classDescriptor: ClassDescriptor,
            functionDescriptor: SimpleFunctionDescriptor
        ): Boolean = true
    }

    public object ExcludePlatformDependentChecker : AvailabilityChecker {
        override fun isAvailable(
            classDescriptor: ClassDescriptor,
            functionDescriptor: SimpleFunctionDescriptor
        ): Boolean {
            // Rejects a function whose annotations include platformDependentAnnotationName;
            // all others pass.
            return !functionDescriptor.annotations.hasAnnotation(platformDependentAnnotationName)
        }
    }
}

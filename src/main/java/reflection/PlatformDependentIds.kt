package reflection

import be.c_2

/**
 * Fully qualified annotation name that ExcludePlatformDependentChecker looks for.
 */
val platformDependentAnnotationName: c_2 = c_2("kotlin.internal.PlatformDependent")

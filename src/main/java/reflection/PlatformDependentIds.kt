/*
 * Names the annotation that ExcludePlatformDependentChecker uses to reject functions.
 */
package reflection

import kotlin.reflect.jvm.internal.impl.name.FqName

val platformDependentAnnotationName: FqName = FqName("kotlin.internal.PlatformDependent")

/*
 * Marks a Context that exposes its ClassDescriptor.
 */
package scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface ClassDescriptorOwner : Context {

    val classDescriptor: ClassDescriptor

}

/*
 * Refers to a class as a Context whose type is the class's default type. Two refs are equal
 * whenever their class descriptors are equal, whatever their roots.
 */
package scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class ClassTypeRef(
    final override val classDescriptor: ClassDescriptor,
    root: ClassTypeRef?
) : Context, ClassDescriptorOwner {

    /**
     * A null root makes this ref its own root.
     */
    private val root = root ?: this
    private val declaredClass: ClassDescriptor = classDescriptor

    override val type: SimpleType
        get() = classDescriptor.defaultType

    override fun equals(other: Any?): Boolean {
        // A null or non-ClassTypeRef argument yields null, which never equals the non-null
        // descriptor, so the result is false.
        return classDescriptor == (other as? ClassTypeRef)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{$type}"
    }

}

/*
 * Supplies extra functions, constructors, supertypes and nested class names for a class
 * descriptor. NoOpMembersProvider answers every one of these queries with an empty list, so it
 * adds nothing.
 */
package reflection

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

public interface SyntheticMembersProvider {

    /**
     * This is the only query that is filtered by a name. The other three take only the class.
     */
    public fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor>

    public fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor>

    public fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType>

    public fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * Each method ignores its arguments and returns emptyList(), which is read-only.
     */
    public object NoOpMembersProvider : SyntheticMembersProvider {
        override fun getFunctions(
            name: Name,
            classDescriptor: ClassDescriptor
        ): Collection<SimpleFunctionDescriptor> = emptyList()

        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor> = emptyList()

        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType> = emptyList()

        override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name> = emptyList()
    }
}

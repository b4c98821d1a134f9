package reflection

import be.f_2
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.v0_2
import kotlin.reflect.jvm.internal.impl.types.g0_2

public interface SyntheticMembersProvider {

    public fun getFunctions(name: f_2, classDescriptor: d_2): Collection<v0_2>

    public fun getConstructors(classDescriptor: d_2): Collection<c_2>

    public fun getSupertypes(classDescriptor: d_2): Collection<g0_2>

    public fun getNestedClassNames(classDescriptor: d_2): Collection<f_2>

    /**
     * Answers every query with an empty list, so no synthetic members, supertypes or nested names
     * are added.
     */
    public object NoOpMembersProvider : SyntheticMembersProvider {
        override fun getFunctions(
            name: f_2,
            classDescriptor: d_2
        ): Collection<v0_2> = emptyList()

        override fun getConstructors(classDescriptor: d_2): Collection<c_2> = emptyList()

        override fun getSupertypes(classDescriptor: d_2): Collection<g0_2> = emptyList()

        override fun getNestedClassNames(classDescriptor: d_2): Collection<f_2> = emptyList()
    }
}

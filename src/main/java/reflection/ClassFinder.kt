package reflection

import be.b_2
import be.c_2
import be.f_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2

public interface ClassFinder {

    /**
     * Returns null when no class matches classId.
     */
    public fun findClass(classId: b_2): d_2?

    public fun getClassesInPackage(fqName: c_2): Collection<d_2>

    public fun containsClass(fqName: c_2, name: f_2): Boolean
}

/*
 * Looks up a class descriptor by class ID, lists the class descriptors in a package by FqName, and
 * tests whether a package holds a class with a given name.
 */
package reflection

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

public interface ClassFinder {

    public fun findClass(classId: ClassId): ClassDescriptor?

    public fun getClassesInPackage(fqName: FqName): Collection<ClassDescriptor>

    public fun containsClass(fqName: FqName, name: Name): Boolean
}

package app.annotation.filter

import be.b_2
import kotlin.reflect.jvm.internal.impl.descriptors.w0_2
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.z_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.s_2

internal object RepeatableAnnotations {
    /**
     * Each top-level name from JvmAnnotationNames is wrapped as a b_2 id; the set drops
     * duplicates.
     */
    val repeatableAnnotationIds: Set<b_2> = setOf(
        JvmAnnotationNames.a,
        JvmAnnotationNames.k,
        JvmAnnotationNames.l,
        JvmAnnotationNames.d,
        JvmAnnotationNames.f,
        JvmAnnotationNames.i,
    ).map(b_2::topLevel).toSet()

    val repeatableAnnotationId: b_2 = b_2.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    fun hasRepeatableAnnotation(klass: s_2): Boolean {
        // A fresh visitor per call, so found reflects only this class's annotations.
        return RepeatableAnnotationVisitor().also { klass.k(it, null) }.found
    }

    private class RepeatableAnnotationVisitor : s_2.c_2 {
        var found: Boolean = false

        override fun c(classId: b_2, source: w0_2): s_2.a_2? {
            // Only this class id sets the flag; other annotations are ignored.
            if (classId == z_2.a.a()) {
                found = true
            }
            return null
        }

        override fun a() {}
    }
}

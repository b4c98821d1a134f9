/*
 * Checks whether a compiled Kotlin/JVM class carries the repeatable-annotation container
 * meta-annotation by walking its class-level annotations with a visitor. hasRepeatableAnnotation
 * makes a fresh visitor for each call, hands it to loadClassAnnotations, then reads the visitor's
 * found flag. No state is shared between calls.
 */
package app.annotation.filter

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

internal object RepeatableAnnotations {
    /**
     * Each top-level name from JvmAnnotationNames is wrapped as a ClassId; the set drops
     * duplicates.
     */
    val repeatableAnnotationIds: Set<ClassId> = setOf(
        JvmAnnotationNames.METADATA_FQ_NAME,
        JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
        JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
        JvmAnnotationNames.TARGET_ANNOTATION,
        JvmAnnotationNames.RETENTION_ANNOTATION,
        JvmAnnotationNames.DOCUMENTED_ANNOTATION,
    ).map(ClassId::topLevel).toSet()

    /**
     * The Repeatable annotation's name wrapped as a top-level ClassId.
     */
    val repeatableAnnotationId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    /**
     * The result is read only after loadClassAnnotations returns, so it relies on every annotation
     * having been visited by then.
     */
    fun hasRepeatableAnnotation(klass: KotlinJvmBinaryClass): Boolean {
        return RepeatableAnnotationVisitor().also { klass.loadClassAnnotations(it, null) }.found
    }

    private class RepeatableAnnotationVisitor : KotlinJvmBinaryClass.AnnotationVisitor {
        var found: Boolean = false

        override fun visitAnnotation(
            classId: ClassId,
            source: SourceElement
        ): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
            // The match is against JvmAbi's container meta-annotation id, not
            // repeatableAnnotationId.
            if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
                found = true
            }
            // Returning null skips the annotation's arguments, since only its presence matters.
            return null
        }

        override fun visitEnd() {}
    }
}

package raldenor

import kotlinx.serialization.InternalSerializationApi
import serialinternal.PrimitiveSerialDescriptors

public fun createPrimitiveDescriptor(serialName: String, kind: PrimitiveKind): SerialDescriptor {
    // Empty or whitespace-only names fail with IllegalArgumentException before any descriptor is
    // built.
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    return PrimitiveSerialDescriptors.create(serialName, kind)
}

public fun buildClassDescriptor(
    serialName: String,
    vararg typeParameters: SerialDescriptor,
    builderAction: ClassSerialDescriptorBuilder.() -> Unit
): SerialDescriptor {
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    val sdBuilder = ClassSerialDescriptorBuilder(serialName)
    // Runs before construction so the element count includes every element the action added.
    sdBuilder.builderAction()

    return GeneratedDescriptor(
        serialName, 
        StructureKind.ClassKind, 
        sdBuilder.elementNames.size, 
        typeParameters.toList(),
        sdBuilder
    )
}

/**
 * Build a [SerialDescriptor] of a non-class structure which all elements are explicitly named and annotated.
 *
 * @param typeParameters descriptors of parameters of a generic type,
 * i.e. to create a descriptor for 'Set<T>' place descriptor of 'T' here
 */
@InternalSerializationApi
public fun buildDescriptor(
    serialName: String,
    kind: SerialKind,
    vararg typeParameters: SerialDescriptor,
    builder: ClassSerialDescriptorBuilder.() -> Unit = {}
): SerialDescriptor {
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    // Class kind is refused here; buildClassDescriptor supplies that kind itself.
    require(kind != StructureKind.ClassKind) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
    val sdBuilder = ClassSerialDescriptorBuilder(serialName)
    sdBuilder.builder()
    // The default builder adds nothing, giving a descriptor with zero elements.
    return GeneratedDescriptor(serialName, kind, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
}

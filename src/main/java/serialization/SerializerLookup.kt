/*
 * Resolves a KSerializer for a runtime KType by copying kotlinx.serialization's lookup order
 * through its internal APIs, which is why the file suppresses visibility errors and opts in.
 * findSerializer first checks the library caches. If they miss, it resolves each type argument
 * recursively and then tries, in order: built-in collection, pair and array serializers, the
 * class's generated or built-in serializer, contextual entries in the module, and finally
 * PolymorphicSerializer for interfaces. Nullability is applied last. serializerForType hands an
 * unresolved class to platformSpecificSerializerNotRegistered, while serializerOrNullForType
 * returns null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.findCachedSerializer
import kotlinx.serialization.findParametrizedCachedSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.HashMapSerializer
import kotlinx.serialization.internal.HashSetSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LinkedHashSetSerializer
import kotlinx.serialization.internal.builtinSerializerOrNull
import kotlinx.serialization.internal.compiledSerializerImpl
import kotlinx.serialization.internal.constructSerializerForGivenTypeArgs
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.internal.isReferenceArray
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.internal.platformSpecificSerializerNotRegistered
import kotlinx.serialization.internal.typeOrThrow
import kotlinx.serialization.modules.SerializersModule
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType

/**
 * Type-argument serializers are taken by position. For example, Map<String, Int> arrives as
 * [String, Int] and becomes LinkedHashMapSerializer(String, Int). Interface types such as List or
 * Set map to the ArrayList and LinkedHashSet serializers. The element classifier lambda is called
 * only in the reference-array branch.
 */
private fun KClass<Any>.lookupCollectionSerializer(
    serializers: List<KSerializer<Any?>>,
    elementClassifierIfArray: () -> KClassifier?) : KSerializer<out Any>? = when(this) {
    Collection::class, List::class, MutableList::class, ArrayList::class -> ArrayListSerializer(serializers[0])
    HashSet::class -> HashSetSerializer(serializers[0])
    Set::class, MutableSet::class, LinkedHashSet::class -> LinkedHashSetSerializer(serializers[0])
    HashMap::class -> HashMapSerializer(serializers[0], serializers[1])
    Map::class, MutableMap::class, LinkedHashMap::class -> LinkedHashMapSerializer(serializers[0], serializers[1])
    Map.Entry::class -> MapEntrySerializer(serializers[0], serializers[1])
    Pair::class -> PairSerializer(serializers[0], serializers[1])
    Triple::class -> TripleSerializer(serializers[0], serializers[1], serializers[2])
    else -> {
        if (isReferenceArray(this)) {
            ArraySerializer(elementClassifierIfArray() as KClass<Any>, serializers[0])
        } else {
            null
        }
    }
}

/**
 * Asks for the receiver class's serializer built from the given type-argument serializers; the
 * result is null when none exists.
 */
private fun KClass<Any>.lookupArraySerializer(serializers: List<KSerializer<Any?>>): KSerializer<out Any>? {
    val serializerArray = serializers.toTypedArray()
    return constructSerializerForGivenTypeArgs(*serializerArray)
}

/**
 * Wraps the serializer only when the type is marked nullable; otherwise the same instance is cast
 * to the nullable type.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : Any> KSerializer<T>.nullableIf(shouldBeNullable: Boolean): KSerializer<T?> =
    if (shouldBeNullable) nullable else this as KSerializer<T?>

/**
 * Collection, pair and array mappings take priority over the class's own generated serializer.
 */
fun KClass<Any>.serializerOrNullByClassifier(
    serializers: List<KSerializer<Any?>>,
    elementClassifierIfArray: () -> KClassifier?) = lookupCollectionSerializer(serializers, elementClassifierIfArray)
    ?: lookupArraySerializer(serializers)

/**
 * Passes true so that a type argument with no serializer causes a failure here instead of a null
 * result.
 */
fun SerializersModule.serializerForType(type: KType): KSerializer<Any?> {
    return findSerializer(type, true) ?: type.kclass().platformSpecificSerializerNotRegistered()
}

@Suppress("UNCHECKED_CAST")
private fun SerializersModule.findSerializer(type: KType, failOnMissingTypeArgSerializer: Boolean): KSerializer<Any?>? {
    val rootClass = type.kclass()
    val isNullable = type.isMarkedNullable
    // A star projection has no type, so typeOrThrow rejects it before any lookup happens.
    val argSerials = type.arguments.map { it.typeOrThrow() }
    val typeSerial = if (argSerials.isEmpty()) {
        // An interface with a contextual registration skips the cache, so the module's entry is
        // chosen below instead of a cached serializer.
        if (rootClass.isInterface() && this.getContextual(rootClass) != null) null
        else findCachedSerializer(rootClass, isNullable)
    } else {
        // When the module registers contextual serializers for interfaces, the parameterized cache
        // is skipped entirely and resolution falls through to the lookup below.
        if (!this.hasInterfaceContextualSerializers) {
            val result = findParametrizedCachedSerializer(rootClass, argSerials, isNullable)
            if (result.isFailure) null else result.getOrNull()
        } else null
    }
    // The cache was already asked with isNullable, so its result is returned without further
    // wrapping.
    if (typeSerial != null) return typeSerial
    val bSerial = if (argSerials.isEmpty()) {
        // A concrete class with no generated, built-in or contextual serializer yields null here.
        rootClass.serializerOrNullForClass() ?: this.getContextual(rootClass) ?: if (rootClass.isInterface()) PolymorphicSerializer(rootClass) else null
    } else {
        // In non-failing mode, a single unresolvable argument (for example Foo in List<Foo>) makes
        // the whole type resolve to null.
        val serials = this.typeArgumentSerializers(argSerials, failOnMissingTypeArgSerializer) ?: return null
        rootClass.serializerOrNullByClassifier(serials) { argSerials.typeArgumentClassifier() } ?: this.getContextual(rootClass, serials) ?: if (rootClass.isInterface()) PolymorphicSerializer(rootClass) else null
    }
    // The nullable wrapper is applied once, here, for results that did not come from the cache.
    return (bSerial as KSerializer<Any>?)?.nullableIf(isNullable)
}

/**
 * Only the array branch uses this, and Array<T> has exactly one argument.
 */
private fun List<KType>.typeArgumentClassifier() = this[0].classifier

fun SerializersModule.serializerOrNullForType(type: KType): KSerializer<Any?>? = findSerializer(type, false)

@InternalSerializationApi
fun <T : Any> KClass<T>.serializerOrNullForClass(): KSerializer<T>? = this.compiledSerializerImpl() ?: this.builtinSerializerOrNull()

fun SerializersModule.typeArgumentSerializers(
    typeArguments: List<KType>,
    failOnMissingTypeArgSerializer: Boolean): List<KSerializer<Any?>>? = if (failOnMissingTypeArgSerializer)
    typeArguments.map { serializerForType(it) }
else
    typeArguments.map { serializerOrNullForType(it) ?: return null }

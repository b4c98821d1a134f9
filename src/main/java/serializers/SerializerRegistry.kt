/*
 * Declares how serializers are registered by class: contextual, polymorphic subclasses, and
 * default polymorphic serializers or deserializers. Implementers supply every method except
 * registerSerializer, which only delegates to registerContextual.
 */
package serializers

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

@ExperimentalSerializationApi
interface SerializerRegistry {
    fun <T : Any> registerSerializer(kClass: KClass<T>, serializer: KSerializer<T>) {
        // The provider ignores the type-argument serializers, so the same serializer is used for
        // any generic arguments.
        registerContextual(kClass) { _ -> serializer }
    }

    fun <Base : Any, Sub : Base> addPolymorphic(
        baseClass: KClass<Base>,
        actualClass: KClass<Sub>,
        actualSerializer: KSerializer<Sub>
    )

    fun <Base : Any> registerDefaultPolymorphicDeserializer(
        baseClass: KClass<Base>,
        defaultDeserializerProvider: (String?) -> DeserializationStrategy<Base>
    )

    fun <Base : Any> registerDefaultPolymorphicSerializer(
        baseClass: KClass<Base>,
        defaultSerializerProvider: (Base) -> SerializationStrategy<Base>
    )



    fun <T : Any> registerContextual(
        kClass: KClass<T>,
        provider: (typeArgumentsSerializers: List<KSerializer<*>>) -> KSerializer<*>
    )
}

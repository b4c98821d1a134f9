package translation

import kotlin.reflect.jvm.internal.impl.types.TypeAttributeTranslator

/**
 * Only holds the translator list it is given and adds no behaviour.
 */
class TranslatorHolder(
    val translators: List<TypeAttributeTranslator>
)

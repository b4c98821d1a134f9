package translation

import kotlin.reflect.jvm.internal.impl.types.b1_2

/**
 * Keeps the given translator list; an empty list is accepted.
 */
class TranslatorHolder(
    val translators: List<b1_2>
)

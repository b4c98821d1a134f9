/*
 * Fully qualified class name, or null for a null receiver.
 */
package viewmodel

import kotlin.reflect.KClass

fun KClass<*>?.canonicalName(): String? = this?.qualifiedName

package label

import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * The label a context receiver is named by: a plain name of kotlin-reflect.
 */
typealias ContextLabel = Name

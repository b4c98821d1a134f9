/*
 * Serializers module with nothing registered, for callers that require one.
 */
package serializers

import kotlinx.serialization.modules.SerializersModule

val emptyModule: SerializersModule = SerializersModule { }

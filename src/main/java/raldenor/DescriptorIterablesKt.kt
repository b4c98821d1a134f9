/*
 * Exposes a descriptor's elements as lazy Iterables; each iterator() call builds a fresh iterator,
 * so they can be traversed repeatedly without copying into a list.
 */
package raldenor

import kotlinx.serialization.descriptors.SerialDescriptor

public val SerialDescriptor.elementDescriptors: Iterable<SerialDescriptor>
    get() = object : Iterable<SerialDescriptor> {
        override fun iterator(): Iterator<SerialDescriptor> =
            ElementDescriptorIterator(this@elementDescriptors)
    }

public val SerialDescriptor.elementNames: Iterable<String>
    get() = object : Iterable<String> {
        override fun iterator(): Iterator<String> =
            ElementNameIterator(this@elementNames)
    }

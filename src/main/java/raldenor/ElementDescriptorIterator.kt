/*
 * Walks element descriptors in index order.
 */
package raldenor

import kotlinx.serialization.descriptors.SerialDescriptor

public class ElementDescriptorIterator(private val descriptor: SerialDescriptor) : Iterator<SerialDescriptor> {
    private var remaining: Int = descriptor.elementsCount

    override fun next(): SerialDescriptor {
        // Post-decrement maps remaining to an index: with 3 elements, remaining 3, 2, 1 yields
        // indices 0, 1, 2.
        val i = descriptor.elementsCount - remaining--

        return descriptor.getElementDescriptor(i)
    }

    override fun hasNext(): Boolean = remaining > 0
}

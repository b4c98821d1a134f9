/*
 * Uses the same countdown as ElementDescriptorIterator, yielding names for indices 0 to
 * elementsCount minus 1; check hasNext before next.
 */
package raldenor

import kotlinx.serialization.descriptors.SerialDescriptor

public class ElementNameIterator(private val descriptor: SerialDescriptor) : Iterator<String> {
    private var remaining: Int = descriptor.elementsCount

    override fun next(): String {
        val i = descriptor.elementsCount - remaining--

        return descriptor.getElementName(i)
    }

    override fun hasNext(): Boolean = remaining > 0
}

package compat.rng

import java.security.SecureRandom
import kotlin.random.Random

/**
 * A random source on the platform's strong generator.
 */
class StrongRandom : Random() {
    private val source = SecureRandom()

    override fun nextBits(bitCount: Int): Int =
        if (bitCount <= 0) 0 else source.nextInt().ushr(32 - bitCount)

    override fun nextInt(): Int = source.nextInt()

    override fun nextLong(): Long = source.nextLong()

    override fun nextBytes(array: ByteArray): ByteArray {
        source.nextBytes(array)
        return array
    }
}

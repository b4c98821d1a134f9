package compat.base

import compat.strategy.Strategy
import kotlin.random.Random
import kotlin.random.asKotlinRandom
import kotlin.time.ExperimentalTime

/**
 * Supplies the random source and the strategy a platform uses; subclasses pick newer ones where
 * the platform has them.
 */
abstract class BaseRandomProvider {
    open fun createRandom(): Random = java.util.Random().asKotlinRandom()

    @ExperimentalTime
    abstract fun createStrategy(): Strategy
}

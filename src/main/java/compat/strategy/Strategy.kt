package compat.strategy

/**
 * A platform strategy handed out by a random provider.
 */
interface Strategy

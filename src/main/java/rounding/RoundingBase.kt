package rounding

/**
 * Base of the rounding helpers.
 */
open class RoundingBase

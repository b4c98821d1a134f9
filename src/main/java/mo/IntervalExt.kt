package mo

/**
 * True when more than intervalMillis have passed since this time (milliseconds since the epoch).
 * A time of 0, never set, counts as long past.
 */
fun Long.isIntervalElapsed(intervalMillis: Long): Boolean =
    System.currentTimeMillis() - this > intervalMillis

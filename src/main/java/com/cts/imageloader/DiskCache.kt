package com.cts.imageloader

/**
 * Disk cache strategy
 */
enum class DiskCache {
    /** Do not cache anything */
    NONE,

    /** Cache only original data */
    DATA,

    /** Cache only resized data */
    RESOURCE,

    /** Cache original and resized data */
    ALL,

    /** Use automatic cache strategy */
    AUTOMATIC
}

/*
 * Lists two image formats, IMAGE and WEBP, as plain constants.
 */
package com.cts.imageloader

enum class Format {
    IMAGE,
    WEBP,
}

/*
 * Single-constant enum naming GLIDE as the only load strategy.
 */
package com.cts.imageloader

enum class LoadStrategy {
    GLIDE,
}

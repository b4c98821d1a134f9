/*
 * Enumerates three cache modes; nothing here attaches behavior to them.
 */
package com.cts.imageloader

enum class CacheType {
    LOCAL_ONLY,
    MEMORY_ONLY,
    LOCAL2MEMORY,
}

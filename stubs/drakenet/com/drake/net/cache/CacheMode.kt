// Stand-in for the Net library's CacheMode (com.drake.net, not served by Maven Central).
package com.drake.net.cache

enum class CacheMode {
    /** Answers from the cache only; NoCacheException when nothing is stored */
    READ,

    /** Asks the network and stores a successful answer */
    WRITE,
}

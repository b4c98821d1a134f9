/*
 * Holds two level strings: the first is never null, the second may be null, and both start empty.
 */
package yx.glo.pala.data.bean.home

data class MyLevel(
    var level: String = "",
    var level2: String? = "",
)

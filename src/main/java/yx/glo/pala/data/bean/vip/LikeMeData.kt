/*
 * Wraps the LikeMeBean entries in a list, which may be set to null.
 */
package yx.glo.pala.data.bean.vip

data class LikeMeData(
    var list: MutableList<LikeMeBean>? = mutableListOf(),
)

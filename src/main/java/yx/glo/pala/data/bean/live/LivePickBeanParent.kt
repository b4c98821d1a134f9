/*
 * Groups LivePickBean entries with page_size; list defaults to an empty ArrayList.
 */
package yx.glo.pala.data.bean.live

data class LivePickBeanParent(
    var page_size: Int = 0,
    var list: MutableList<LivePickBean>? = arrayListOf()
)

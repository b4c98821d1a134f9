/*
 * Wraps a plain list of strings in one data object.
 */
package yx.glo.pala.data.bean

data class DialogActivityMsgListBean(
    var list: List<String>
)

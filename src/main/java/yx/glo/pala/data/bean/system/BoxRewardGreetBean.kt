/*
 * One selectable greeting; isSel starts false, while id and content default to empty.
 */
package yx.glo.pala.data.bean.system

class BoxRewardGreetBean(
    var  id: String? = "",
    var  content: String? = "",
    var isSel: Boolean = false
)

/*
 * Pairs a list of user head strings with a user count, defaulting to empty and zero.
 */
package yx.glo.pala.data.bean.pk

data class TopPkNormalData(
    var pk_user_head_list: List<String>? = emptyList(),
    var pk_user_num: Int? = 0
)

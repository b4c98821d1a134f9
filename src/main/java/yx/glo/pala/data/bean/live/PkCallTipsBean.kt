/*
 * Nullable uid, nickname, appface and message list for one user, all defaulting to empty.
 */
package yx.glo.pala.data.bean.live

data class PkCallTipsBean(
    var appface: String? = "",
    var msg_list: List<String>? = emptyList(),
    var nickname: String? = "",
    var uid: String? = ""
)

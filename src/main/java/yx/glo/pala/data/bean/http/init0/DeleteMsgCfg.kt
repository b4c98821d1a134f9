/*
 * Holds cupid_msg and stranger_msg as nullable Ints, each defaulting to 0 when omitted.
 */
package yx.glo.pala.data.bean.http.init0

data class DeleteMsgCfg(
    var cupid_msg: Int? = 0,
    var stranger_msg: Int? = 0,
)

/*
 * Serializable jump target: uri_type gives the kind, and uri_param is read according to it.
 */
package yx.glo.pala.data.bean.system

import java.io.Serializable

data class IMMsgJump(
    var uri_param:String="",//	根据type来判断内容
    var uri_type:String=""//具体类型值
):Serializable

/*
 * Serializable holder of three nullable strings that default to empty rather than null.
 */
package yx.glo.pala.data.bean.service

import java.io.Serializable

data class NobleServiceData(
    var noble_type:String? = "",
    var uri_type:String? = "",
    var uri_param:String? = ""
):Serializable

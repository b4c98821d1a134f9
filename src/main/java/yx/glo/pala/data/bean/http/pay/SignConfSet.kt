/*
 * Pairs two SignConf entries under a and z; either may be null.
 */
package yx.glo.pala.data.bean.http.pay

import java.io.Serializable

data class SignConfSet(
    var a: SignConf?,
    var z: SignConf?,
) : Serializable

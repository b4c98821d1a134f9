/*
 * Wraps one nullable SignConfSet under the field rt.
 */
package yx.glo.pala.data.bean.http.pay

import java.io.Serializable

data class SignConfSetWrapper(
    var rt: SignConfSet?,
) : Serializable

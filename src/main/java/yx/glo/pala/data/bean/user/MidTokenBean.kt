/*
 * Serializable holder for an access token plus the account, client and x_app values that go with
 * it; every field is nullable.
 */
package yx.glo.pala.data.bean.user

import java.io.Serializable

data class MidTokenBean(
        var access_token : String? = "",
        var account_id : Long? = 0,
        var client_id : String? = "",
        var x_app : String? = ""
): Serializable

/*
 * Holds one authorization record decoded from JSON by Gson, with nested package, client and
 * account details plus status flags; Serializable lets it be passed whole through Java
 * serialization.
 */
package yx.glo.pala.data.bean.qrcode

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use, leaving absent keys as empty strings, false or null. Timestamps stay unparsed strings. The
 * JSON key "package" maps to packageName because package is a Kotlin keyword.
 */
data class ScanQRCodeAuthorizeBean(
    var id: String = "",
    var app: String = "",
    @SerializedName("package")
    var packageName: String = "",
    var client_id: String = "",
    var package_detail: PackageDetailBean? = null,
    var client_detail: ClientDetailBean? = null,
    var scope: String = "",
    var state: String = "",
    var redirect_uri: String = "",
    var via: String = "",
    var is_silent: Boolean = false,
    var account_id: String = "",
    var current_client_id: String = "",
    var token_id: String = "",
    var received_at: String = "",
    var expired_at: String = "",
    var revoked_at: String = "",
    var authed_at: String = "",
    var created_at: String = "",
    var updated_at: String = "",
    var is_received: Boolean = false,
    var is_revoked: Boolean = false,
    var is_authed: Boolean = false,
    var is_expired: Boolean = false,
    var account: AccountBean? = null
):Serializable

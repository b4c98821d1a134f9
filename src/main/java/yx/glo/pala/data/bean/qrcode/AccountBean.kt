/*
 * Serializable account record with string timestamps, where app defaults to "niki" and gender and
 * status default to 1.
 */
package yx.glo.pala.data.bean.qrcode

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AccountBean(
    var account_id: String = "",
    var account_alias: String = "",
    var app: String = "niki",
    @SerializedName(value = "package")
    var packageName: String = "",
    var nickname: String = "",
    var avatar: String = "",
    var gender: Int = 1,
    var status: Int = 1,
    var created_at: String = "",
    var updated_at: String = "",
    var deleted_at: String = ""
):Serializable

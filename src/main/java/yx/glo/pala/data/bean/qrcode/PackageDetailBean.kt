/*
 * Holds package details parsed by Gson, keeping the timestamps as raw strings; JSON keys that are
 * absent keep the empty-string defaults.
 */
package yx.glo.pala.data.bean.qrcode

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key package maps onto packageName because package is a Kotlin keyword.
 */
data class PackageDetailBean(
    var id: String = "",
    @SerializedName("package")
    var packageName: String = "",
    var app: String = "",
    var name: String = "",
    var logo: String = "",
    var homepage: String = "",
    var description: String = "",
    var created_at: String = "",
    var updated_at: String = "",
    var deleted_at: String = ""
) : Serializable

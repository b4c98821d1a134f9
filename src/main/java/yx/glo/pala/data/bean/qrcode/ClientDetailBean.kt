/*
 * Holds client details parsed by Gson; JSON keys that are absent keep the empty-string defaults.
 */
package yx.glo.pala.data.bean.qrcode

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * packageName reads and writes the JSON key package.
 */
data class ClientDetailBean(
    var id: String = "",
    var app: String = "",
    @SerializedName("package")
    var packageName: String = "",
    var name: String = "",
    var platform: String = ""
) : Serializable

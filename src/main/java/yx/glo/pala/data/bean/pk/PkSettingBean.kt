/*
 * Pairs a nullable setting key with an integer status, defaulting to empty string and zero.
 */
package yx.glo.pala.data.bean.pk

data class PkSettingBean(
    var key: String? = "",
    var status: Int? = 0,
)

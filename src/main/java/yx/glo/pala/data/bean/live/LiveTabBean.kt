/*
 * Pairs a tab title with its value; both are nullable and default to empty strings.
 */
package yx.glo.pala.data.bean.live

data class LiveTabBean(
    var tabTitle: String? = "",
    var value: String? = ""
)

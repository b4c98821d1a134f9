/*
 * Pairs an id string with a content string, both nullable and defaulting to empty.
 */
package yx.glo.pala.data.bean

data class RecommendLanguageBean(
    var id: String? = "",
    var content: String? = ""
)

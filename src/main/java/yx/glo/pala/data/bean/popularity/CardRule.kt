/*
 * Holds a titled block of rule text, with both fields defaulting to empty strings.
 */
package yx.glo.pala.data.bean.popularity

data class CardRule(
    var content: String?="",
    var title: String?=""
)

/*
 * Holds a title and content string, both defaulting to empty; not Serializable.
 */
package yx.glo.pala.data.bean.popularity

data class PopularityNewDescBean (
    var title: String? = "",
    var content: String? = "",
)

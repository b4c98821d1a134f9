/*
 * Holds a banner's title and content plus a URI type and parameter, all defaulting to empty
 * strings.
 */
package yx.glo.pala.data.bean.pk

data class TopPkBanner(
    var content: String? = "",
    var title: String? = "",
    var uri_param: String? = "",
    var uri_type: String? = ""
)

/*
 * Banner entry with an image, a uri type and a uri parameter, all defaulting to empty strings.
 */
package yx.glo.pala.data.bean.msg

data class TopBannerBean(
    var img: String? = "",
    var uri_type: String? = "",
    var uri_param: String? = ""
)

/*
 * Button data holding title, uri_param and uri_type, each nullable with no default.
 */
package yx.glo.pala.data.bean.http.my

data class RealPersonBtn(
    var title: String?,
    var uri_param: String?,
    var uri_type: String?,
)

/*
 * Holds one button's title, uri_type and uri_param, all nullable strings.
 */
package yx.glo.pala.data.bean.http.my

data class BtnInfo(
    var title:String?,
    var uri_param:String?,
    var uri_type:String?
)

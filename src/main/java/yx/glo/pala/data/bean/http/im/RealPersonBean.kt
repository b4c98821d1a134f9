/*
 * Holds three nullable strings, title, uri_type and uri_param, each starting as an empty string
 * rather than null.
 */
package yx.glo.pala.data.bean.http.im

data class RealPersonBean(var title: String? = "", var uri_type: String? = "", var uri_param: String? = "") {

}

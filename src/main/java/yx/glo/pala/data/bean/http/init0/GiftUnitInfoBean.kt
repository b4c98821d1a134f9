/*
 * Carries an is_show Int and a uri_type/uri_param String pair, defaulting to 0 and empty.
 */
package yx.glo.pala.data.bean.http.init0

data class GiftUnitInfoBean(
    var is_show: Int? = 0,
    var uri_type: String? = "",
    var uri_param: String? = "",
)

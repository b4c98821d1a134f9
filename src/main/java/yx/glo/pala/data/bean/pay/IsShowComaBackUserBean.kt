/*
 * Carries three nullable snake_case string fields, each defaulting to an empty string when
 * omitted.
 */
package yx.glo.pala.data.bean.pay

data class IsShowComaBackUserBean(
        var comeback_user_img: String? = "",
        var comeback_user_uri_type: String? = "",
        var comeback_user_uri_param: String? = "",
)

/*
 * Button entry whose three fields are nullable strings defaulting to empty.
 */
package yx.glo.pala.data.bean.http.init0

data class LimitBtConfigModel(
        var bt_str :String?="",
        var uri_type:String?="",
        var uri_param:String?="")

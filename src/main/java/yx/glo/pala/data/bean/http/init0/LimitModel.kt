/*
 * Limit settings whose bt_cfg list of button entries defaults to empty.
 */
package yx.glo.pala.data.bean.http.init0

data class LimitModel(
        var is_limit:Int=0,
        var show_page_num:Int=0,
        var img:String?="",
        var bt_cfg:MutableList<LimitBtConfigModel>?= mutableListOf()
)

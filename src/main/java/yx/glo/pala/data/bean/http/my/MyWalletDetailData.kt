/*
 * Groups bean and gold amounts, each as plain, _dollar and _str strings, with a total, target,
 * button data and integer status flags.
 */
package yx.glo.pala.data.bean.http.my

/**
 * Only progress, show_withdrawal_btn and withdraw_btn_status default to 0, so callers must pass
 * every other argument, even if null.
 */
data class MyWalletDetailData (
    var bean:String?,
    var bean_dollar:String?,
    var bean_str:String?,
    var btn_info:List<BtnInfo>?,
    var gold:String?,
    var gold_dollar:String?,
    var gold_str:String?,
    var is_real_person_verify:Int?,
    var progress:Int? = 0,
    var real_person_btn:RealPersonBtn?,
    var show_withdrawal_btn:Int? = 0,
    var target:String?,
    var total_dollar:String?,
    var withdraw_btn_status:Int? = 0,
    var withdraw_btn:BtnInfo?,
    var newer_task_btn:BtnInfo?,
)

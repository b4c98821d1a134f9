package yx.glo.pala.data.bean.gift

/**
 * Counts and ids are held as strings; convert gift_num before summing.
 */
data class GiftWinAggregateMsgGift (
    var gift_num:String?,//gift_num: 10,
    var gift_name:String?,//gift_name: "Kiss",
    var gift_name_code:String?,//gift_name_code: "Kiss",
    val gift_id: String?,//gift_id: "200"




    )

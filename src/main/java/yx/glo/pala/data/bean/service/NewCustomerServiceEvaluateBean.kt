/*
 * Pairs a ticket_id with is_noble; defaults are an empty string and zero.
 */
package yx.glo.pala.data.bean.service

data class NewCustomerServiceEvaluateBean(
    var ticket_id:String="",
    var is_noble:Int=0)

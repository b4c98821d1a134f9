/*
 * Carries one customer-service message, with msg_type naming its kind.
 */
package yx.glo.pala.data.bean.service

data class NewCustomerServiceBean(
    var msg_type:String="",
    var content:String="",
    var is_noble:Int=0
){
    /**
     * Expected msg_type values; the empty default matches none of them.
     */
    companion object{
        const val MSG_TYPE_HUMAN_START="human_start"
        const val MSG_TYPE_HUMAN_END="human_end"
        const val MSG_TYPE_OTHER="other"
    }
}

/*
 * Both fields are nullable and default to false and zero until set.
 */
package yx.glo.pala.data.bean.im

data class MiriTra(
    var viewed: Boolean? = false,//是否查看倒计时结束弹窗
    var receive_time: Long? = 0L,//收到消息的时间
)

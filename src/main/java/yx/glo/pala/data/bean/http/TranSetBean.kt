package yx.glo.pala.data.bean.http

/**
 * stt_status defaults to 0, so a missing status reads as off.
 */
data class TranSetBean(
    var stt_status: Int = 0,  //专属任务 开关状态 1-开 0-关
)

package yx.glo.pala.data.bean.im

/**
 * miritra_end_time is in milliseconds; heart_index defaults to a nonzero string, unlike the
 * zeroed fields.
 */
data class RelationInfo(
    var type: Int = 0 /*0 stranger，1 blacklist，2 followed，3 following，4 already friend*/,
    var miritra_level: Int = 0/*红心等级*/,
    var miritra_end_time: Long = 0/*红心进度时间 单位:ms*/,
    var heart_index: String? = "93" /*心跳等级*/,
    var miritra_outer_show: Int = 0/*特定入口显示守护逻辑：0隐藏，1显示*/,

)

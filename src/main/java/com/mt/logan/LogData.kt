package com.mt.logan

/**
 * 日志数据结构
 */
data class LogData(
    var log_tag: String,
    var log_info: Map<String, Any> // key -> value
)

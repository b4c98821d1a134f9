package com.mt.http.net.logging

/**
 * 日志级别配置
 */
enum class Level {
    /**
     * Listed from least to most output; reordering changes each ordinal.
     */
    NONE,
    /**
     * 基础
     */
    BASIC,
    /**
     * 头部
     */
    HEADERS,
    /**
     * 身体
     */
    BODY
}

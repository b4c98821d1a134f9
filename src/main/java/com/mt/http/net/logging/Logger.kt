/*
 * Defines a logging interface whose default implementation prints through OkHttp's platform
 * logger; the level defaults to 4, the same value that I.log treats as INFO.
 */
package com.mt.http.net.logging

import okhttp3.internal.platform.Platform

/**
 * 打印日志接口
 */
interface Logger {

    fun log(level: Int = 4, tag: String? = null, msg: String? = null)

    companion object {

        /**打印到控制台*/
        val DEFAULT: Logger = object : Logger {
            override fun log(level: Int, tag: String?, msg: String?) {
               Platform.get().log(msg.toString(), level, null)
            }

        }
    }
}

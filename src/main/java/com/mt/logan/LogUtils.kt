/*
 * Static wrappers over android.util.Log, several of them under two names for the same call, that
 * turn nullable messages into text and can render a throwable's full stack trace as one string.
 */
package com.mt.logan

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

object LogUtils {

    /**
     * Tag for the calls that take no tag of their own: log, error(throwable) and logException.
     */
    private const val TAG = "LogUtils"

    /**
     * Returns the object itself, so every call yields the same instance.
     */
    @JvmStatic
    fun getInstance(): LogUtils = this

    /**
     * 从 异常类 中获取错误信息
     */
    fun getStackTraceAsString(throwable: Throwable): String {
        // The trace is printed into the StringWriter and its text is read inside both use blocks,
        // before the writers are closed.
        return StringWriter().use { sw ->
            PrintWriter(sw).use { pw ->
                // 使用 PrintWriter 将堆栈跟踪打印到 StringWriter
                throwable.printStackTrace(pw)
                // 返回堆栈跟踪的字符串表示
                sw.toString()
            }
        }
    }

    @JvmStatic
    fun log(msg: String?) {
        // Kotlin's toString on a null String? gives the text "null", so a null message is logged
        // as "null" rather than throwing.
        Log.d(TAG, msg.toString())
    }

    @JvmStatic
    fun d(tag: String, msg: Any?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun debug(tag: String, msg: Any?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun info(tag: String, msg: String?) {
        Log.i(tag, msg.toString())
    }

    @JvmStatic
    fun warn(tag: String, msg: String?) {
        Log.w(tag, msg.toString())
    }

    @JvmStatic
    fun e(tag: String, throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, msg: String?, throwable: Throwable? = null) {
        Log.e(tag, msg.toString(), throwable)
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        // The trace text is passed as the message instead of the throwable, so the output matches
        // getStackTraceAsString.
        Log.e(TAG, getStackTraceAsString(throwable))
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, msg: String?, throwable: Throwable? = null) {
        Log.e(tag, msg.toString(), throwable)
    }

    /** info under the short name the device-id store uses. */
    @JvmStatic
    fun i(tag: String, msg: String?) {
        info(tag, msg)
    }

    /** An exception with its whole stack trace. */
    @JvmStatic
    fun logException(throwable: Throwable) {
        // Same output as error(throwable): the whole trace under TAG.
        error(throwable)
    }
}

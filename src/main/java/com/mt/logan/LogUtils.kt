package com.mt.logan

import java.io.PrintWriter
import java.io.StringWriter

object LogUtils {
    /**
     * 从 异常类 中获取错误信息
     */
    fun getStackTraceAsString(throwable: Throwable): String {
        // The text is read before both writers close; printStackTrace includes causes and
        // suppressed exceptions.
        return StringWriter().use { sw ->
            PrintWriter(sw).use { pw ->
                // 使用 PrintWriter 将堆栈跟踪打印到 StringWriter
                throwable.printStackTrace(pw)
                // 返回堆栈跟踪的字符串表示
                sw.toString()
            }
        }
    }
}

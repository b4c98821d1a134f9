/*
 * Turns an uncaught throwable into a CrashData summary and opens CrashInfoActivity to show it.
 * init must store a Context before handleException runs, because the lateinit field is read when
 * the activity starts. handleException walks the cause chain to choose the message and throw site,
 * then passes the result on through the "crash_data" extra.
 */
package yx.glo.pala.utils.crash

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import config.AnalyticsUtils
import java.io.PrintWriter
import java.io.StringWriter

class CrashHandler private constructor() {

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { CrashHandler() }

        fun getInstance(): CrashHandler = instance
    }

    private lateinit var mContext: Context

    // 带缓存的检测方法
    private val isEnabled by lazy {
        // This runs on the first crash only, and later calls reuse that result.
        AnalyticsUtils.isEncryptionEnabled()
    }

    private fun startCrashActivity(crashData: CrashData) {
        val intent = Intent(this.mContext, CrashInfoActivity::class.java).apply {
            // NEW_TASK lets the activity start from a Context that is not an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("crash_data", crashData)
        }
        mContext.startActivity(intent)
    }

    fun handleException(t: Thread, e: Throwable) {
        if (!isEnabled) return // 直接使用缓存值

        val caStr: String
        val stringWriter = StringWriter()
        val writer = PrintWriter(stringWriter)
        // 获取调用栈信息
        e.printStackTrace(writer)
        writer.flush()
        caStr = stringWriter.toString()
        // 尝试获取更准确的错误消息
        var cause = e.message
        var excRet = e

        var exc: Throwable? = e
        // The loop walks to the root cause. cause ends as the deepest non-empty message, and
        // excRet as the deepest throwable with stack frames. For example, RuntimeException("wrap")
        // caused by IOException("disk") gives "disk" and IOException.
        while (exc!!.cause != null) {
            exc = exc.cause!!
            if (exc.stackTrace.isNotEmpty()) {
                excRet = exc
            }
            val tmp = exc.message
            if (!TextUtils.isEmpty(tmp)) {
                cause = tmp
            }
        }

        val exceptionType = excRet.javaClass.simpleName
        var throwClassName: String? = "unknown"
        var throwMethodName: String? = "unknown"
        var throwThreadName = ""
        var throwLineNumber = 0
        // Without frames, class and method stay "unknown", the line stays 0 and the thread name
        // stays empty.
        if (excRet.stackTrace.isNotEmpty()) {
            val element = excRet.stackTrace[0]
            throwClassName = element.className
            throwMethodName = element.methodName
            throwLineNumber = element.lineNumber
            throwThreadName = t.name
        }
        val crashData = CrashData(
            throwThreadName,
            cause,
            exceptionType,
            throwClassName,
            throwMethodName,
            throwLineNumber,
            caStr
        )
        startCrashActivity(crashData)
    }

    fun init(context: Context) {
        this.mContext = context
    }

}

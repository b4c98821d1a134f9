/*
 * Wraps the analytics SDK in one lazily created instance. init configures and starts the SDK once
 * and then records the application context. identify, track, setSuperProperties and clearIdentify
 * all return without effect while that context is null. clearIdentify reads SDK internals by
 * reflection and posts its work to the handler found by getHandler, running it on the calling
 * thread if that fails.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.zhuge.analysis.stat.ZhugeSDK
import com.zhuge.analysis.stat.a_2
import com.zhuge.analysis.stat.f_2
import java.lang.reflect.Field
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/**
 * 诸葛IO SDK 单例包装。
 */
class ZhugeTracker private constructor() {
    private var debugMode: Boolean = false

    /**
     * Claimed before the SDK is configured and never reset, so after the first non-emulator
     * attempt every later init call returns at once.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Volatile so that a context set by init on one thread is seen by tracking calls on others. It
     * stays null on emulators, which keeps every other method a no-op.
     */
    @Volatile
    private var appContext: Context? = null

    /** 通过 {@link f_2} 内 i/h 字段清空用户标识，并移除 SharedPreferences 中的 cuid。 */
    private fun clearCuid(
        uidField: Field,
        core: Any,
        prefsField: Field,
    ) {
        try {
            // Errors here are only logged, because this may run as a posted task on another thread
            // where nothing else would catch them.
            uidField.set(core, null)
            val prefs = prefsField.get(core) as? SharedPreferences
            // A value that is not a SharedPreferences instance makes the cast yield null, so the
            // removal is skipped. apply writes asynchronously.
            prefs?.edit()?.remove("cuid")?.apply()
        } catch (t: Throwable) {
            Log.w("Zhuge", "clearIdentify failed on zhuge thread, events may keep the previous uid", t)
        }
    }

    /**
     * 清除事件中的用户标识（cuid）。
     * 通过反射访问 [f_2] 中的 i / h，优先在 SDK 内部的 Handler 线程执行。
     */
    fun clearIdentify() {
        if (appContext == null) return
        try {
            // 读取静态字段，确保类已初始化
            f_2.N
            // g is invoked as a static method with a null receiver; a null result ends the call
            // with nothing cleared.
            val core = f_2::class.java.getDeclaredMethod("g").invoke(null) ?: return
            val iField =
                f_2::class.java.getDeclaredField("i").apply { isAccessible = true }
            val hField =
                f_2::class.java.getDeclaredField("h").apply { isAccessible = true }
            val clearTask = Runnable { clearCuid(iField, core, hField) }
            val handler = getHandler()
            // post returns false when the handler's looper is exiting; in that case, or with no
            // handler, the task runs on the caller's thread.
            if (handler != null && handler.post(clearTask)) {
                return
            }
            clearTask.run()
        } catch (t: Throwable) {
            Log.w("Zhuge", "clearIdentify failed, events may keep the previous uid", t)
        }
    }

    private fun getHandler(): android.os.Handler? {
        return try {
            // Any reflection failure, such as a missing field, makes this return null, so
            // clearIdentify runs the task directly.
            val coreField = ZhugeSDK::class.java.getDeclaredField("core").apply { isAccessible = true }
            val core = coreField.get(ZhugeSDK.e())
            val handler = core?.let { c ->
                val handlerField = c.javaClass.getDeclaredField("a").apply { isAccessible = true }
                handlerField.get(c)
            }
            handler as? android.os.Handler
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * 初始化（幂等：重复调用无效）
     * @param uploadUrl 上报地址
     * @param appKey 接入方提供的应用 KEY
     * @param channel 接入渠道，例如豌豆荚
     * @param debug 是否开启 debug 日志
     */
    fun init(
        context: Context,
        uploadUrl: String,
        appKey: String,
        channel: String,
        debug: Boolean
    ) {
        // 检测模拟器/云真机环境，直接跳过 SDK 初始化
        if (EmulatorDetector.isEmulator()) {
            Log.w("Zhuge", "Zhuge SDK disabled on emulator / cloud device")
            return
        }

        if (!initialized.compareAndSet(false, true)) return
        debugMode = debug

        // Keeping the application context rather than the passed one avoids holding on to an
        // Activity.
        val appCtx = context.applicationContext

        // 调试日志
        if (debug) {
            ZhugeSDK.e().l()
            ZhugeSDK.e().m()
            ZhugeSDK.e().n(3)
        }

        // 上报参数（在初始化之前设置）
        ZhugeSDK.e().p(50000)
        ZhugeSDK.e().o(3000)

        // 联网地址
        ZhugeSDK.e().r(uploadUrl, null)

        // 构建初始化配置（appKey、渠道）
        val initConfig =
            a_2.a_3()
                .g(appKey)
                .f(channel)
                .h()

        ZhugeSDK.e().h(appCtx, initConfig)
        // Set only after the SDK call returns, so the tracking methods cannot reach the SDK before
        // it has been started.
        appContext = appCtx
    }

    /**
     * 设置用户标识。
     *
     * @param uid 用户 ID
     * @param property 用户属性
     */
    fun identify(uid: String, property: JSONObject) {
        val ctx = appContext ?: return
        ZhugeSDK.e().f(ctx, uid, property)
    }

    /**
     * 上报事件
     */
    fun track(eventId: String, property: JSONObject) {
        val ctx = appContext ?: return
        ZhugeSDK.e().s(ctx, eventId, property)
    }

    /**
     * 设置超级属性
     */
    fun setSuperProperties(property: JSONObject) {
        if (appContext == null) return
        ZhugeSDK.e().q(property)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: ZhugeTracker? = null

        @JvmStatic
        fun getInstance(): ZhugeTracker {
            // The lock is taken only while no instance exists yet; the inner check stops two
            // racing callers from both creating one.
            return instance ?: synchronized(this) {
                instance ?: ZhugeTracker().also { instance = it }
            }
        }

    }
}

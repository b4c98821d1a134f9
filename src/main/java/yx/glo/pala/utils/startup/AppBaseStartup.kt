/*
 * Sets up the base services of the app as the first start-up step, running create directly on the
 * main thread. In order it configures MMKV storage, the debug switches of the two loggers, screen
 * adaptation, toasts, the language wrapper, the global context, the core library, the API client,
 * the crash handler and the Logan log engine. AppSyncStartUp and AppAsyncStartup both name this
 * class in dependenciesByName, so the framework starts them only after this create returns. The
 * class declares no dependencies of its own.
 */
package yx.glo.pala.utils.startup

import com.mt.sdk.core.utils.LibInitializer
import android.app.Application
import android.content.Context
import android.util.Log
import app.log.Logger2
import com.rousetime.android_startup.AndroidStartup
import com.tencent.mmkv.MMKV
import config.AnalyticsUtils
import http.ApiClient
import toast.ToastManager
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import agora.GlobalHolder
import app.logan.AppLoganServiceImpl
import com.mt.logan.LoganConfig
import com.mt.logan.LoganEngine
import agora.LanguageManager
import app.util.Logger2 as UtilLogger2
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.utils.crash.CrashHandler

/**
 * description:这里放置必须在主线程立即处理的基础配置初始化。
 */
class AppBaseStartup:AndroidStartup<Boolean>() {
    override fun create(context: Context): Boolean {
        val startTime =System.currentTimeMillis()
        Log.d("launchertimer0", "start" + startTime+Thread.currentThread().name)
        MMKV.initialize(context)
        initLog()
        // The context is cast directly to Application rather than through applicationContext. So
        // create needs the framework to pass the Application itself; any other context throws
        // ClassCastException.
        ScreenAdapter.init(context as Application)
        ToastManager.getInstance().setContext(context)
        LanguageManager.init(context)
        LanguageManager.getInstance().wrapContext(context)
        GlobalHolder.setContext(context)
        LibInitializer.init(context)
        ApiClient.init(context)
        CrashHandler.getInstance().init(context)
        // The app's log engine, which the call and live screens write to.
        LoganEngine.getInstance().initLogan(context, LoganConfig().setAppLoganService(AppLoganServiceImpl())
            .setEncryptKey("YOUR_LOGAN_KEY16").setEncryptIv("YOUR_LOGAN_IV_16"))
        Log.d("launchertimer0", "duration" + (System.currentTimeMillis() - startTime))
        return true
    }

    /**
     * true makes the framework call create on the main thread, so all calls in create finish
     * there, one after another, before dependent steps start.
     */
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

    /**
     * Debug output is on for both loggers only when AnalyticsUtils reports debug mode, and off
     * otherwise. Each branch sets both loggers, so they always agree.
     */
    private fun initLog() {
        if (AnalyticsUtils.isDebugMode()) {
            UtilLogger2.getInstance().setDebugEnabled(true)
            Logger2.setEnabled(true)
        } else {
            UtilLogger2.getInstance().setDebugEnabled(false)
            Logger2.setEnabled(false)
        }
    }

    /**
     * Builds a pretty format showing thread info and two stack frames, skipping five frames, under
     * the tag nalachat_log. It then registers that format with the Orhanobut Logger through
     * LogAdapter.
     */
    private fun initLogger() {
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(true)
            .methodCount(2)
            .methodOffset(5)
            .tag("nalachat_log")
            .build()
        Logger.addLogAdapter(LogAdapter(formatStrategy))
    }

    /**
     * Adds nothing to AndroidLogAdapter; it only passes the format strategy through.
     */
    class LogAdapter(formatStrategy: FormatStrategy) : AndroidLogAdapter(formatStrategy)
}

/*
 * Runs the slower part of app start-up on a worker thread as a step of the android-startup
 * framework. This step starts only after AppBaseStartup has finished. create times the work and
 * hands it to initApplicationConfigure. That method sets up, in order: crash reporting, the Agora
 * fallback app id, the shared platform context, an HTTP response cache, the beauty cache, the file
 * downloader and CommonSdk. Returning true marks the step done for steps that list it, such as
 * AppLastStartUp.
 */
package yx.glo.pala.utils.startup

import beauty.cache.SenseBeautyCache
import com.mt.common.CommonSdk
import com.rousetime.android_startup.AndroidStartup
import android.app.Application
import android.content.Context
import android.net.http.HttpResponseCache
import android.util.Log
import java.io.File
import app.storage.MediaPaths
import agora.AgoraConfig
import app.thrift.fieldnames.ThriftFieldNames
import download.FileDownloaderHelper
import app.util.DesCipher
import yx.glo.pala.utils.crash.CrashReporter
import app.share2.PlatformContext

class AppAsyncStartup:AndroidStartup<Boolean>() {
    override fun create(context: Context): Boolean {
        val startTime =System.currentTimeMillis()
        Log.d("launchertimer2", "start" + System.currentTimeMillis()+Thread.currentThread().name)
        Log.d("launchertimer2", "duration" + (System.currentTimeMillis() - startTime))
        //太耗时初始化放这里
        initApplicationConfigure(context)
        Log.d("launchertimer2", "duration" + (System.currentTimeMillis() - startTime))
        return true
    }

    /**
     * 当前执行线程为anyThread
     * 例：网络请求无阻塞主线程
     */
    override fun waitOnMainThread(): Boolean {
        return false
    }

    /**
     * Returning false here, together with waitOnMainThread returning false, makes the framework
     * call create off the main thread. So every call in initApplicationConfigure runs off the main
     * thread.
     */
    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    /**
     * 初始化
     */
    private fun initApplicationConfigure(context: Context) {
        val startTime = System.currentTimeMillis()
        Log.d("launchertimer22", "start" + System.currentTimeMillis() + Thread.currentThread().name)
        CrashReporter.init(context)
        var domaincode: String = "04F46BF97B8D06344673D54857263C742A6C0A50F8A6A19B157C6AA2B1A8FAAA3E3576463D874644"

            val appIdDES = DesCipher.decrypt(domaincode)
            if (appIdDES.isEmpty()) {
                // 解密结果为空时只创建异常，不抛出
                RuntimeException(ThriftFieldNames.EMPTY_DECRYPT_MESSAGE)
            }
            // setFallbackAppid receives whatever DesCipher.decrypt returns for the fixed hex
            // string above.
            AgoraConfig.setFallbackAppid(appIdDES)
        PlatformContext.getInstance().setContext(context)
        //HttpResponseCache 文件缓存
        try {
            // Installs an HTTP response cache of 1024*1024*128 = 134,217,728 bytes (128 MiB) in
            // the "http" folder under the app cache dir. If installation fails, the trace is
            // printed and start-up goes on without a cache.
            HttpResponseCache.install(
                File(context.applicationContext.cacheDir, "http"),
                (1024 * 1024 * 128).toLong()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        SenseBeautyCache.getInstance().init(context, MediaPaths.stBeautyDir)
        // applicationContext is cast to Application; a ClassCastException here would end the step
        // before CommonSdk.init runs.
        FileDownloaderHelper.instance.init(context.applicationContext as Application)
        CommonSdk.init(context)
        Log.d("launchertimer22", "duration" + (System.currentTimeMillis() - startTime))
    }

    override fun dependenciesByName(): List<String>? {
        // The framework runs this step only after AppBaseStartup's create has returned, so MMKV,
        // logging, ApiClient and the crash handler are ready before anything here.
        return listOf(AppBaseStartup::class.java.name)
    }
}

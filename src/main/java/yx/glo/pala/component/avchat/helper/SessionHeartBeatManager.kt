/*
 * Runs a repeating heartbeat request and reports the user as active or not when the app changes
 * visibility or the screen turns on or off. start() registers the visibility listener and the
 * screen receiver, then launches a coroutine loop. That loop waits intervalSeconds, posts a
 * heartbeat, and takes the next interval from the server's reply. The loop runs only while
 * intervalSeconds stays above zero, so the interval must be set before start() or polling never
 * begins. stop() cancels the loop and removes both listeners.
 */
package yx.glo.pala.component.avchat.helper

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.log.Logger2
import net.HttpClient
import app.urlconfig.DomainConfig
import app.util.AppUtils
import yx.glo.pala.component.common.AppLifecycleListener
import yx.glo.pala.component.common.AppLifecycleObserver
import yx.glo.pala.component.common.LoveClubApplication
import yx.glo.pala.data.bean.http.match.SessionHeartResponse

/**
 * 会话心跳管理器
 *
 * 负责管理会话心跳功能，包括定时心跳请求和屏幕状态监听
 */
class SessionHeartBeatManager private constructor() {

    // 心跳间隔时间（秒）
    @Volatile
    var intervalSeconds: Int = 0

    // 心跳任务协程
    private var pollingJob: Job? = null

    // 屏幕状态广播接收器
    private val screenReceiver = ScreenReceiver()

    // 应用可见性监听器
    private val visibilityListener = object : AppLifecycleListener {
        // Leaving the foreground sends the same status as screen off, and returning sends the same
        // status as screen on.
        override fun onBackground() {
            updateActiveStatus(true)
        }

        override fun onForeground() {
            updateActiveStatus(false)
        }
    }

    /**
     * 活跃状态请求响应处理器
     */
    private class ActiveStatusHandler(c: Class<HttpBaseResponse>) : JSONHttpResponseHandler<Any>(c) {
        override fun onSuccess(response: HttpBaseResponse) {
            // 成功时不需要额外处理
        }

        override fun onFailure(throwable: Throwable?) {
            super.onFailure(throwable)
        }
    }

    /**
     * 延迟等待下一次心跳
     */
    private suspend fun delayBeforeNextBeat() {
        try {
            // Example: an interval of 30 gives a 30000 ms delay. The Long literal makes the
            // product a Long.
            val delayTimeInMillis = intervalSeconds * 1000L
            delay(delayTimeInMillis)
        } catch (e: OutOfMemoryError) {
            Logger2.e("AvChatSessionHeartBeatManager", "OOM in delay")
            throw e
        }
    }

    /**
     * 执行心跳轮询任务
     */
    private fun doPollingTask() {
        // 后台状态下不发心跳
        if (AppLifecycleObserver.instance.isBackground) {
            // A background check skips only this request; the loop keeps running and tries again
            // after the next interval.
            return
        }
        try {
            val params = AppUtils.getCommonParams()
            val url = DomainConfig.getAPIUrl("/heartbeat/")
            val requestParams = RequestParams(params!!)

            HttpClient.post(url, requestParams,
                object : JSONHttpResponseHandler<Any>(SessionHeartResponse::class.java) {
                    override fun onSuccess(response: HttpBaseResponse) {
                        try {
                            val heartBeatResponse = response as SessionHeartResponse
                            if (heartBeatResponse.result == 1 && heartBeatResponse.data != null) {
                                // The server sets the next interval. A count_next of zero or less
                                // ends the loop at its next condition check.
                                intervalSeconds = heartBeatResponse.data.count_next
                            }
                        } catch (e: OutOfMemoryError) {
                            Logger2.e("AvChatSessionHeartBeatManager", "OOM in onSuccess")
                        } catch (e: Exception) {
                            Logger2.e("AvChatSessionHeartBeatManager", "Error in onSuccess: ${e.message}")
                        }
                    }


                    override fun onFailure(throwable: Throwable?) {
                        super.onFailure(throwable)
                    }
                })
        } catch (e: OutOfMemoryError) {
            Logger2.e("AvChatSessionHeartBeatManager", "OOM in doPollingTask")
        } catch (e: Exception) {
            Logger2.e("AvChatSessionHeartBeatManager", "Error in doPollingTask: ${e.message}")
        }
    }

    /**
     * 检查可用内存是否足够
     */
    private fun hasEnoughMemory(): Boolean {
        return try {
            val runtime = Runtime.getRuntime()
            val usedMemory = runtime.totalMemory() - runtime.freeMemory()
            val maxMemory = runtime.maxMemory()
            val availableMemory = maxMemory - usedMemory

            // 设置最小可用内存阈值为10MB
            val minRequiredMemory = 10 * 1024 * 1024

            availableMemory > minRequiredMemory
        } catch (e: Exception) {
            Logger2.e("AvChatSessionHeartBeatManager", "Error checking memory: ${e.message}")
            // A failed check returns true, so the heartbeat keeps running.
            true // 出错时默认允许继续
        }
    }

    /**
     * 注册或注销屏幕状态监听
     */
    private fun registerScreenReceiver(register: Boolean) {
        if (register) {
            val intentFilter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_SCREEN_ON)
            }
            // From API 33 the overload that takes a flags argument is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                LoveClubApplication.getApplication().registerReceiver(screenReceiver, intentFilter, 4)
            } else {
                LoveClubApplication.getApplication().registerReceiver(screenReceiver, intentFilter)
            }
        } else {
            try {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered, for example when stop() runs twice. That exception is caught here.
                LoveClubApplication.getApplication().unregisterReceiver(screenReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 启动心跳轮询
     */
    private fun startPolling() {
        // At zero, the initial value, nothing is scheduled and any existing job stays as it is.
        if (intervalSeconds <= 0) {
            return
        }

        // Cancelling first keeps at most one loop from this manager running when start() is called
        // again.
        pollingJob?.cancel()
        pollingJob = MainScope().launch(Dispatchers.Default) {
            try {
                // Each pass waits first and then sends, so the first heartbeat goes out one
                // interval after start().
                while (isActive && intervalSeconds > 0) {
                    // 检查内存状态
                    if (!hasEnoughMemory()) {
                        Logger2.e("AvChatSessionHeartBeatManager", "内存不足，暂停心跳")
                        // With too little memory the loop waits a fixed minute instead of the
                        // server interval, then checks memory again.
                        delay(60000) // 内存不足时等待1分钟
                        continue
                    }

                    try {
                        delayBeforeNextBeat()
                    } catch (e: OutOfMemoryError) {
                        Logger2.e("AvChatSessionHeartBeatManager", "OOM in delayTime: ${e.message}")
                        delay(120000) // 2分钟后重试
                        continue
                    } catch (e: Exception) {
                        Logger2.e("AvChatSessionHeartBeatManager", "Error in delayTime: ${e.message}")
                        delay(30000) // 30秒后重试
                        continue
                    }

                    try {
                        doPollingTask()
                    } catch (e: OutOfMemoryError) {
                        Logger2.e("AvChatSessionHeartBeatManager", "OOM in doPollingTask: ${e.message}")
                        delay(120000) // 2分钟后重试
                    } catch (e: Exception) {
                        Logger2.e("AvChatSessionHeartBeatManager", "Error in doPollingTask: ${e.message}")
                    }
                }
            } catch (e: OutOfMemoryError) {
                Logger2.e("AvChatSessionHeartBeatManager", "OOM in startMissionTask: ${e.message}")
                // OOM时停止任务
                pollingJob?.cancel()
            } catch (e: Exception) {
                Logger2.e("AvChatSessionHeartBeatManager", "Error in startMissionTask: ${e.message}")
            }
        }
    }

    /**
     * 开始心跳监测
     */
    fun start() {
        // The listener and the receiver are registered before polling starts. They are registered
        // even when intervalSeconds is zero and no loop starts.
        AppLifecycleObserver.instance.updateObserver(visibilityListener, true)
        registerScreenReceiver(true)
        startPolling()
    }

    /**
     * 停止心跳监测
     */
    fun stop() {
        // Removes everything start() registered. Status requests already posted still complete.
        pollingJob?.cancel()
        AppLifecycleObserver.instance.updateObserver(visibilityListener, false)
        registerScreenReceiver(false)
    }

    /**
     * 更新用户活跃状态
     *
     * @param isStop true-停止活跃状态，false-恢复活跃状态
     */
    fun updateActiveStatus(isStop: Boolean) {
        val params = AppUtils.getCommonParams()
        // isStop true sends "0" and false sends "1". The !! throws if the common params are null.
        params!!["status"] = if (isStop) "0" else "1"
        val url = DomainConfig.getAPIUrl("/user/setUserActiveStatus")
        val urlParams = RequestParams(params)

        // The result is ignored. ActiveStatusHandler has an empty success handler and only passes
        // failures on to the base class.
        HttpClient.post(url, urlParams, ActiveStatusHandler(HttpBaseResponse::class.java))
    }

    companion object {
        // 单例实例
        val instance: SessionHeartBeatManager by lazy {
            SessionHeartBeatManager()
        }
    }
}

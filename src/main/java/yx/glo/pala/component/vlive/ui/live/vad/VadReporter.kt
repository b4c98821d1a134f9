/*
 * Samples the local speaker's Agora volume, VAD flag and voice pitch at a set rate and uploads
 * them in batches. configure sets the switch and both intervals before start. start turns on
 * volume indication and, only when the switch is nonzero, registers volumeListener and launches
 * the polling loop. The listener adds throttled samples to a concurrent queue, and an IO coroutine
 * drains that queue once per report interval into a JSON request. stop unregisters the listener,
 * cancels the loop and discards pending samples.
 */
package yx.glo.pala.component.vlive.ui.live.vad

import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import json.GsonUtils
import http.ApiClient
import app.urlconfig.DomainConfig
import app.util.AppUtils
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import rtc.RtcEventListener
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager

/**
 * Instances come only from create(), and each holds its own queue, listener and job, so start and
 * stop must be called on the same instance.
 */
class VadReporter private constructor() {

    // 配置字段
    private var vadSwitch = 0
    /**
     * Minimum gap between samples, in seconds; it is compared in milliseconds inside
     * onRtcAudioVolumeIndication.
     */
    private var vadInterval = 20                 // 秒：采样间隔
    private var vadReportInterval: Int = 180     // 秒：上传间隔

    // 仅在此类内维护队列与任务
    private val VolumeQueue = ConcurrentLinkedQueue<VolumeInfo>()

    /**
     * Coroutine running the upload loop; startPolling replaces it and stop cancels it.
     */
    private var pollJob: Job? = null
    /**
     * Epoch milliseconds of the last queued sample, not of the last upload; its starting value of
     * 0 lets the first local indication through.
     */
    private var lastReportTime = 0L

    /**
     * 创建休眠时间
     */
    private suspend fun delayReportInterval() {
        // Converts seconds to milliseconds, so the default 180 becomes delay(180000).
        delay(vadReportInterval * 1000L)
    }

    /**
     * volume上传
     */
    private fun uploadVolumes() {
        // 无数据跳过
        if (VolumeQueue.isEmpty()) return

        // 基础数据
        val params = AppUtils.getCommonParams()

        // 日志对象
        val cacheVolumeInfos = ArrayList<VolumeInfo>()
        // Drain the queue, so each upload carries only samples taken since the previous
        // upload.
        // 清空Queue数据
        while (true) {
            // poll returns null once the queue is empty, which ends the loop; samples offered
            // after that wait for the next upload.
            val info = VolumeQueue.poll() ?: break
            cacheVolumeInfos.add(info)
        }

        // If serialization throws, content_voice is left out but the request below is still sent.
        try {
            val gson = GsonUtils.gson()
            // json对象
            val json = gson.toJson(cacheVolumeInfos)
            params.put("content_voice",json)
        } catch (ignored: Exception) { }

        params.put("live_type", LiveRoomManager.getInstance().liveStyle.type.toString())

        // Sent as a GET with the common params; the response handler only forwards failures to its
        // superclass.
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/party/master/checkVoice"), RequestParams(params), VadResponseHandler(
                HttpBaseResponse::class.java
            )
        )
    }

    /**
     * 格式化当前时间
     */
    private fun formatNow(): String {
        val now = System.currentTimeMillis()
        // A new formatter is built on each call and uses the default locale and time zone.
        val formatter = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
        return formatter.format(java.util.Date(now))
    }

    private val volumeListener = object : RtcEventListener {

        override fun onClientRoleChanged(oldRole: Int, newRole: Int, newRoleOptions: ClientRoleOptions?) {
        }

        override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        }

        override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        }

        override fun onLocalAudioStateChanged(state: Int, error: Int) {
        }

        override fun onLocalVideoStateChanged(
            source: Constants.VideoSourceType?,
            state: Int,
            error: Int
        ) {
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        }

        override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        }

        override fun onRtcAudioRouteChanged(routing: Int) {
        }

        override fun onRtcAudioVolumeIndication(
            speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?,
            totalVolume: Int
        ) {
            // A null or empty speaker array adds no sample.
            if (speakers.isNullOrEmpty()) return

            // 仅处理本地用户 (uid == 0)
            for (aInfo in speakers) {
                if (aInfo.uid == 0) {
                    // 未到采样时间跳过
                    if ((System.currentTimeMillis() - lastReportTime) <= (vadInterval * 1000)) continue
                    VolumeQueue.offer(VolumeInfo(
                        volume = aInfo.volume,
                        vad = aInfo.vad,
                        voice_pitch = aInfo.voicePitch,
                        check_timeline = formatNow()
                    ))

                    // 记录采样时间
                    lastReportTime = System.currentTimeMillis()
                }
            }
        }

        override fun onRtcChannelMediaRelayEvent(code: Int) {
        }

        override fun onRtcChannelMediaRelayStateChanged(state: Int, code: Int) {
        }

        override fun onRtcJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        }

        override fun onRtcRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        }

        override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {
        }

        override fun onSoundLevelUpdate(soundLevels: HashMap<String?, Float?>?) {
        }

        override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
        }

        override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        }

        override fun onUserOffline(uid: Int, reason: Int) {
        }

    }

    /**
     * 配置参数
     */
    fun configure(switch: Int, interval: Int, reportInterval: Int) {
        this.vadSwitch = switch
        this.vadInterval = interval
        this.vadReportInterval = reportInterval
    }

    /**
     * 启动后台循环上传
     */
    fun startPolling() {

        pollJob?.cancel()
        // The loop waits before it uploads, so the first batch goes out one report interval after
        // start; vadSwitch is read again on each pass, so configure(0, ...) ends the loop after
        // its next upload.
        pollJob = MainScope().launch(Dispatchers.IO) {
            while (vadSwitch != 0 && isActive) {
                // 长延迟（例如 180 秒）
                delayReportInterval()
                uploadVolumes()
            }
        }
    }

    /**
     * 根据 vadSwitch 决定是否使用 vad，并启动上传
     */
    fun start() {
        if (vadSwitch == 0) {
            // 关闭时：开启 volume 监听，不开启 vad
            AgoraManager.getInstance().rtcEngine?.enableAudioVolumeIndication(2000, 3, false)
            return
        }

        // 使用 volume + vad 监听
        AgoraManager.getInstance().rtcEngine?.enableAudioVolumeIndication(2000, 3, true)
        // Registering this same listener object lets stop remove it later.
        AgoraManager.getInstance().addRtcHandler(volumeListener)

        // 启动上传任务
        startPolling()
    }

    /**
     * 停止并清理
     */
    fun stop() {
        // 关闭 vad，移除回调，停止轮询并清空队列
        AgoraManager.getInstance().rtcEngine?.enableAudioVolumeIndication(2000, 3, false)
        AgoraManager.getInstance().removeRtcHandler(volumeListener)
        pollJob?.cancel()
        // Samples that have not been uploaded yet are discarded, not sent.
        VolumeQueue.clear()
    }

    companion object {
        fun create(): VadReporter = VadReporter()
    }

    /**
     * Success bodies are ignored; failures go only to the base handler.
     */
    class VadResponseHandler(c: Class<HttpBaseResponse>) : JSONHttpResponseHandler<Any>(c) {
        override fun onFailure(throwable: Throwable) {
            super.onFailure(throwable)
        }

        override fun onSuccess(resp: HttpBaseResponse) {
        }
    }
}

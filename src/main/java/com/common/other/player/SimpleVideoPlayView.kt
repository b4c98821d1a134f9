/*
 * Wraps a Tencent VOD player in a FrameLayout. init creates a TXCloudVideoView that fills the
 * layout, binds a TXVodPlayer to it and registers this view as the player's event listener.
 * playerReady records whether that setup finished without throwing, and startPlay and reStartPlay
 * refuse to run while it is false. startPlay stores the URL so reStartPlay can replay it later.
 * Player events are forwarded to simpleVideoPlayListener.
 */
package com.common.other.player

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import listener.SimpleVideoPlayListener
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * 视频播放组件
 */
class SimpleVideoPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr),
    ITXVodPlayListener {
        
    private var playerView: TXCloudVideoView? = null
    private var vodPlayer: TXVodPlayer? = null
    /**
     * startPlay sets this once its readiness check passes, even if starting then fails.
     * reStartPlay does nothing while it is empty.
     */
    private var videoUrl = ""
    /**
     * If any setup step throws, this stays false even though vodPlayer may already exist.
     * startPlay and reStartPlay are then disabled, while pause, resume and stop still forward to
     * that player.
     */
    private var playerReady = false

    /**
     * Optional; events are dropped while it is null.
     */
    var simpleVideoPlayListener: SimpleVideoPlayListener? = null

    init {
        try {
            playerView = TXCloudVideoView(context)
            vodPlayer = TXVodPlayer(context)

            // Setup player view
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            playerView?.let { addView(it, layoutParams) }

            // Setup player
            vodPlayer?.apply {
                setPlayerView(playerView)
                // Routes the player's callbacks to onPlayEvent and onNetStatus below.
                setVodListener(this@SimpleVideoPlayView)
                setRenderMode(0)
                setLoop(true)
                setAutoPlay(true)
                setBitrateIndex(-1)
                stopPlay(true)
                enableHardwareDecode(true)
            }

            // Reached only when every setup call above returned normally.
            playerReady = true
        } catch (e: Exception) {
            Log.e("SimpleVideoPlayView", "Failed to initialize video player", e)
            playerReady = false
        }
    }

    /**
     * 设置是否循环播放
     * @param isLoop Boolean
     */
    fun setLoop(isLoop: Boolean) {
        // Overrides the looping that init turns on; does nothing if the player was never created.
        vodPlayer?.setLoop(isLoop)
    }

    /**
     * 是否正在播放
     * @return Boolean
     */
    fun isPlaying() : Boolean {
        return vodPlayer?.isPlaying ?: false
    }

    /**
     * 开始播放视频
     * @param videoUrl Url String
     * @param isMute 是否静音
     */
    fun startPlay(videoUrl: String, isMute: Boolean = true) {
        if (!playerReady || vodPlayer == null) {
            Log.e("SimpleVideoPlayView", "Player not initialized, cannot start play")
            return
        }
        
        this.videoUrl = videoUrl
        try {
            // Stops any current playback before the new URL starts, so only one source plays at a
            // time.
            vodPlayer?.stopPlay(true)
            vodPlayer?.setMute(isMute)
            vodPlayer?.startVodPlay(videoUrl)
        } catch (e: Exception) {
            Log.e("SimpleVideoPlayView", "Failed to start play", e)
        }
    }

    /**
     * 继续播放视频
     */
    fun resumePlay() {
        try {
            vodPlayer?.resume()
        } catch (e: Exception) {
            Log.e("SimpleVideoPlayView", "Failed to resume", e)
        }
    }

    /**
     * 重新开始播放
     */
    fun reStartPlay() {
        // Needs a successful setup and a URL already stored by startPlay.
        if (!playerReady || vodPlayer == null || videoUrl.isEmpty()) return
        
        try {
            vodPlayer?.stopPlay(true)
            vodPlayer?.startVodPlay(videoUrl)
        } catch (e: Exception) {
            Log.e("SimpleVideoPlayView", "Failed to restart play", e)
        }
    }
    
    /**
     * 暂停播放
     */
    fun pausePlay() {
        try {
            vodPlayer?.pause()
        } catch (e: Exception) {
            Log.e("SimpleVideoPlayView", "Failed to pause", e)
        }
    }
    
    /**
     * 停止播放
     */
    fun stopPlay() {
        try {
            vodPlayer?.stopPlay(true)
        } catch (e: Exception) {
            Log.e("SimpleVideoPlayView", "Failed to stop play", e)
        }
    }

    /**
     * Only the four listed event codes reach the listener; all others are ignored.
     */
    override fun onPlayEvent(player: TXVodPlayer?, event: Int, bundle: Bundle?) {
        when (event) {
            2003 -> {//网络接收到首个可渲染的视频数据包
                simpleVideoPlayListener?.onFirstFrame()
            }
            2004 -> {// 视频播放开始
                simpleVideoPlayListener?.onPlayBegin()
            }
            2013 -> {// 播放准备完毕
                simpleVideoPlayListener?.onPrepared()
            }
            2006 -> {//视频播放结束
                simpleVideoPlayListener?.onPlayEnd()
            }
            else -> {

            }
        }
    }

    /**
     * Network status reports are received but not used.
     */
    override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {

    }
}

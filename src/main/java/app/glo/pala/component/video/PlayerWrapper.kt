/*
 * Wraps one TXVodPlayer so a video can be loaded ahead of time and started later. play() loads a
 * URL with auto-play off, so loading stops once the video is prepared. switchUrl() and resume()
 * then decide when playback actually begins. The prepared, pendingPlay and paused flags carry that
 * decision across the asynchronous onPlayEvent callback: a PREPARED event starts playback only if
 * a start was requested and no pause came after it. Every event is forwarded to one external
 * listener, and the recognised ones are also recorded in playEvent.
 */
package app.glo.pala.component.video

import android.content.Context
import android.os.Bundle
import app.log.Logger2
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * 播放器对象
 *
 * @param context 上下文信息
 */
class PlayerWrapper(context: Context) : ITXVodPlayListener {

    /**
     * Events reach the wrapper first; outside code gets them afterwards through setPlayListener.
     */
    private val player = TXVodPlayer(context).apply {
        setVodListener(this@PlayerWrapper)
        setBitrateIndex(-1)
    }
    private var externalListener: ITXVodPlayListener? = null
    private var eventListener: ProgressListener? = null
    private var prepared = false
    private var pendingPlay = false
    private var paused = false
    private var currentUrl: String = ""
    private var loop = true

    /**
     * Code of the last recognised event from onPlayEvent; it stays 0 until the first one arrives.
     */
    var playEvent: Int = 0
        private set

    fun pause() {
        paused = true
        // Cleared so that a PREPARED event arriving after the pause does not start playback.
        pendingPlay = false
        player.pause()
    }

    fun resume() {
        paused = false
        player.resume()
        player.setLoop(loop)
    }

    /**
     * 播放进度seek
     *
     * @param time 时间
     */
    fun seekTo(time: Int) {
        player.seek(time)
    }

    fun setEventListener(listener: ProgressListener?) {
        eventListener = listener
    }

    fun isPlaying(): Boolean {
        return player.isPlaying
    }

    fun setPlayerView(view: TXCloudVideoView?) {
        player.setPlayerView(view)
    }

    fun setPlayListener(listener: ITXVodPlayListener?) {
        externalListener = listener
    }

    fun switchUrl(url: String) {
        paused = false
        // For the same URL, a prepared player simply resumes; otherwise the start is deferred to
        // the PREPARED event.
        if (url == currentUrl) {
            if (prepared) {
                resume()
            } else {
                pendingPlay = true
            }
            return
        }
        // A new URL tears down the old stream, and pendingPlay makes the coming PREPARED event
        // call resume().
        stop()
        prepared = false
        currentUrl = url
        pendingPlay = true
        player.startVodPlay(url)
    }

    fun play(videoUrl: String, isLoop: Boolean = true) {
        //视频循环播放
        loop = isLoop
        player.setLoop(isLoop)
        val config = TXVodPlayConfig().apply {
            setMaxPreloadSize(5f)
        }
        player.setConfig(config)
        player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
        // Stops any earlier stream first; with auto-play off, nothing plays until resume() is
        // called.
        player.stopPlay(true)
        player.setAutoPlay(false)
        player.startVodPlay(videoUrl)
        prepared = false
        // pendingPlay is false here, so a preloaded player stays idle after PREPARED until
        // switchUrl() asks for it.
        pendingPlay = false
        currentUrl = videoUrl
        Logger2.log("测试预加载", "url：$videoUrl")
    }

    fun stop() {
        // Returns early when idle with no URL; switchUrl() reaches this path after PLAY_END has
        // cleared currentUrl.
        if (!isPlaying() && currentUrl.isEmpty()) return
        player.stopPlay(true)
        currentUrl = ""
        prepared = false
    }

    override fun onPlayEvent(
        txVodPlayer: TXVodPlayer?,
        event: Int,
        bundle: Bundle?,
    ) {
        when (event) {
            TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> {
                prepared = true
                playEvent = TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED
                if (pendingPlay && !paused) {
                    pendingPlay = false
                    resume()
                }
            }

            TXLiveConstants.PLAY_EVT_VOD_LOADING_END -> {
                playEvent = TXLiveConstants.PLAY_EVT_VOD_LOADING_END
                // Keeps the player paused when pause() was requested before loading finished.
                if (paused) player.pause()
            }

            TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {
                playEvent = TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME
            }

            TXLiveConstants.PLAY_EVT_PLAY_END -> {
                playEvent = TXLiveConstants.PLAY_EVT_PLAY_END
                // Clearing the URL makes a later switchUrl() with the same address reload it from
                // the start instead of resuming.
                currentUrl = ""
            }

            TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                playEvent = TXLiveConstants.PLAY_EVT_PLAY_BEGIN
            }

            TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                playEvent = TXLiveConstants.PLAY_EVT_PLAY_PROGRESS
                eventListener?.onProgress(bundle)
            }

            TXLiveConstants.PLAY_EVT_PLAY_LOADING -> {
                playEvent = TXLiveConstants.PLAY_EVT_PLAY_LOADING
            }
        }
        externalListener?.onPlayEvent(txVodPlayer, event, bundle)
    }

    override fun onNetStatus(txVodPlayer: TXVodPlayer?, status: Bundle?) {
    }
}

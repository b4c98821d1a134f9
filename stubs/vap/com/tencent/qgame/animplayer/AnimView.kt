// Stand-in for com.tencent.qgame.animplayer.AnimView of the VAP animation player (not served; it
// decodes with the phone's video decoder and draws with OpenGL). Nothing is drawn: a play reads
// the file's size, frame count and duration (Android's MediaMetadataRetriever), tells the
// listener the config is ready, starts, reports each frame at the file's frame rate (for every
// loop), then completes and is destroyed, all on the main looper. A missing or unreadable file
// fails.
package com.tencent.qgame.animplayer

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val REPORT_ERROR_TYPE_FILE_ERROR = 10007
        const val REPORT_ERROR_TYPE_CONFIG_PARSE_FAIL = 10005
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var listener: IAnimListener? = null
    private var loop = 1
    private var mute = false
    private var scaleType = ScaleType.FIT_CENTER
    private var version1 = false
    private var running = false
    private var config: AnimConfig? = null

    fun setAnimListener(listener: IAnimListener?) {
        this.listener = listener
    }

    fun setLoop(playLoop: Int) {
        loop = playLoop
    }

    fun setMute(isMute: Boolean) {
        mute = isMute
    }

    fun setScaleType(type: ScaleType) {
        scaleType = type
    }

    fun enableVersion1(enable: Boolean) {
        version1 = enable
    }

    fun isRunning(): Boolean = running

    fun startPlay(file: File) {
        if (running) {
            return
        }
        running = true
        mainHandler.post { play(file) }
    }

    private fun play(file: File) {
        val config = if (file.isFile) readConfig(file) else null
        if (config == null) {
            running = false
            listener?.onFailed(
                if (file.isFile) REPORT_ERROR_TYPE_CONFIG_PARSE_FAIL else REPORT_ERROR_TYPE_FILE_ERROR,
                "cannot read " + file.path
            )
            return
        }
        this.config = config
        if (listener?.onVideoConfigReady(config) == false) {
            finish()
            return
        }
        listener?.onVideoStart()
        val frames = config.totalFrames * Math.max(1, loop)
        val frameMs = 1000L / Math.max(1, config.fps)
        for (i in 0 until frames) {
            mainHandler.postDelayed({
                if (running) listener?.onVideoRender(i % Math.max(1, config.totalFrames), config)
            }, i * frameMs)
        }
        mainHandler.postDelayed({
            if (running) {
                listener?.onVideoComplete()
                finish()
            }
        }, frames * frameMs)
    }

    private fun readConfig(file: File): AnimConfig? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.path)
            fun number(key: Int) = retriever.extractMetadata(key)?.trim()?.toLongOrNull() ?: 0L
            val durationMs = number(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val frameCount = number(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)
            AnimConfig().apply {
                width = number(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()
                height = number(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()
                totalFrames = frameCount.toInt()
                fps = if (durationMs > 0) Math.max(1L, frameCount * 1000 / durationMs).toInt() else 1
            }
        } catch (e: RuntimeException) {
            null
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }

    private fun finish() {
        running = false
        mainHandler.removeCallbacksAndMessages(null)
        listener?.onVideoDestroy()
    }

    fun stopPlay() {
        if (running) {
            finish()
        }
    }
}

package com.common.other.player

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout

/**
 * 本地视频播放组件: plays a video file (or a URL) with the platform MediaPlayer on a TextureView,
 * looping, with pause, resume, seek and the current position for the trim screen.
 */
class SimpleLocalVideoPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr),
    TextureView.SurfaceTextureListener {

    private val textureView = TextureView(context)
    private var surface: Surface? = null
    private var player: MediaPlayer? = null
    private var prepared = false
    private var playWhenReady = false

    init {
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        textureView.surfaceTextureListener = this
    }

    /**
     * Stops what is playing and starts path from its beginning once it is prepared. A path the
     * player can't open throws from here.
     */
    fun startPlay(path: String) {
        stopPlay()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        playWhenReady = true
        mediaPlayer.isLooping = true
        mediaPlayer.setOnPreparedListener {
            prepared = true
            if (playWhenReady) {
                it.start()
            }
        }
        mediaPlayer.setOnErrorListener { _, what, extra ->
            Log.e("SimpleLocalVideoPlayView", "play error $what/$extra")
            false
        }
        surface?.let { mediaPlayer.setSurface(it) }
        mediaPlayer.setDataSource(path)
        mediaPlayer.prepareAsync()
    }

    fun isPlaying(): Boolean {
        return prepared && player?.isPlaying == true
    }

    fun pausePlay() {
        playWhenReady = false
        if (prepared && player?.isPlaying == true) {
            player?.pause()
        }
    }

    fun resumePlay() {
        playWhenReady = true
        if (prepared) {
            player?.start()
        }
    }

    fun stopPlay() {
        playWhenReady = false
        prepared = false
        player?.release()
        player = null
    }

    fun seekTo(ms: Long) {
        if (prepared) {
            player?.seekTo(ms.toInt())
        }
    }

    /** The position in ms, 0 before the video is prepared. */
    fun getCurrentPosition(): Long {
        return if (prepared) player?.currentPosition?.toLong() ?: 0L else 0L
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlay()
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture).also { player?.setSurface(it) }
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        player?.setSurface(null)
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
    }
}

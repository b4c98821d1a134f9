/*
 * Drives one full-screen video page. It shows the cover and info for its item, borrows a
 * PlayerWrapper through bindPlayer, and turns player events into the visibility of the loading and
 * pause views. Taps arrive through the info view's callback and toggle between pause, resume and
 * restart. A delayed coroutine shows the loading view if playback has not begun within 200 ms, and
 * later loading, begin or end events cancel it. unbind() gives the player back by detaching its
 * view and dropping the reference, so stopPlayback() must come before it.
 */
package app.pala.component.video.adapter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.glo.pala.component.video.PlayerWrapper
import app.holder.ConfigHolder
import app.ui.binding.ShortVideoPageBinding
import app.log.Logger2
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import yx.glo.pala.data.bean.http.dynamic.MatchVShowResponse

class VideoViewHolder(
    rootView: View,
) : RecyclerView.ViewHolder(rootView) {

    val binding = ShortVideoPageBinding.bind(rootView)
    private var player: PlayerWrapper? = null
    private var position = 0
    private var data: MatchVShowResponse.VSHowUserInfo? = null

    //内部定义的协程作用域
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var job: Job? = null
    /**
     * This is the position passed at the last bind, not the adapter's live position.
     */
    val itemPosition: Int
        get() = position

    /**
     * 绑定播放器
     *
     */
    fun bindPlayer(playerWrapper: PlayerWrapper) {
        this.player = playerWrapper
        // Clears whatever render view a previously bound player left in the container.
        binding.videoView.removeAllViews()
        /** 若播放器被其他所使用，则需要设置播放器绑定视图 **/
        playerWrapper.setPlayerView(binding.videoView)
        // Replaces the wrapper's single external listener, so only the holder bound last receives
        // its events.
        playerWrapper.setPlayListener(object : ITXVodPlayListener {
            override fun onNetStatus(txVodPlayer: TXVodPlayer?, status: Bundle?) {
            }

            override fun onPlayEvent(txVodPlayer: TXVodPlayer?, event: Int, bundle: Bundle?) {
                Logger2.log("测试预加载", "VideoViewHolder-onPlayEvent:$event")
                when (event) {
                    TXLiveConstants.PLAY_EVT_VOD_LOADING_END, TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                        // Each of these events settles the loading state, so the pending delayed
                        // reveal is dropped.
                        cancelPending()
                        binding.loadingView.visibility = View.GONE
                    }

                    TXLiveConstants.PLAY_EVT_PLAY_END -> {
                        cancelPending()
                        binding.pauseImage.visibility = View.VISIBLE
                        binding.loadingView.visibility = View.GONE
                    }

                    TXLiveConstants.PLAY_EVT_PLAY_LOADING -> {
                        cancelPending()
                        binding.loadingView.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * 点击屏幕后播放切换
     *
     */
    private fun togglePlayback() {
        player?.apply {
            // 如果视频正在播放，则暂停
            if (isPlaying()) {
                pausePlayback()
            } else {
                // Not playing after PLAY_END means the clip finished, so it restarts from zero
                // instead of resuming in place.
                if (playEvent == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    restartPlayback()
                } else {
                    resumePlayback()
                }
            }
        }
    }

    /**
     * 重启播放
     *
     */
    private fun restartPlayback() {
        binding.pauseImage.visibility = View.GONE
        player?.seekTo(0)
        player?.resume()
    }

    /**
     * 延迟展示加载视图
     *
     */
    private fun scheduleCoverReveal() {
        job?.cancel()
        job = scope.launch {
            delay(200L)
            // Skips the reveal when playback has already begun; loading, begin or end events
            // within the 200 ms cancel the job through cancelPending().
            if (player?.playEvent != TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                binding.loadingView.visibility = View.VISIBLE
            }
        }
    }

    private fun cancelPending() {
        job?.cancel()
    }

    /**
     * 预加载绑定
     *
     * @param data
     * @param position
     */
    fun bindByPreCache(data: MatchVShowResponse.VSHowUserInfo, position: Int) {
        this.position = position
        this.data = data
        //封面图片
        binding.pauseImage.visibility = View.GONE
        var scaleType = ScaleType.FIT_CENTER
        var cacheType = CacheType.LOCAL2MEMORY
        var loadingImg = 0
        ConfigHolder.config
            .loadImage(
                binding.coverImage,
                data.homepage_post,
                null,
                null,
                null,
                cacheType,
                scaleType,
                loadingImg
            )
        binding.loadingView.visibility = View.GONE
        Logger2.log("测试预加载", "加载封面-url：${data.homepage_post}， name：${data.nickname}， url：${data.homepage_video}")
        binding.extendInfoView.onHolder(data, position)
        // Each tap from the info view toggles playback on whichever player is bound at that
        // moment.
        binding.extendInfoView.setVideoPlayCallBack {
            togglePlayback()
        }
    }

    /**
     * 恢复播放
     *
     */
    fun resumePlayback() {
        binding.pauseImage.visibility = View.GONE
        player?.resume()
    }

    /**
     * 暂停播放
     *
     */
    fun pausePlayback() {
        player?.pause()
        cancelPending()
        binding.pauseImage.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    /**
     * 启动播放
     *
     * @param url
     */
    fun startPlay(url: String) {
        binding.pauseImage.visibility = View.GONE
        // switchUrl resumes a preloaded, prepared player at once, or defers the start until it is
        // prepared.
        player?.switchUrl(url)
        //延迟展示
        scheduleCoverReveal()
        Logger2.log("测试预加载", "startPlay()")
    }

    /**
     * 停止播放
     *
     */
    fun stopPlayback() {
        player?.stop()
        cancelPending()
        binding.pauseImage.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    /**
     * 取消绑定
     *
     */
    fun unbind() {
        player?.setPlayerView(null)
        player = null
        binding.videoView.removeAllViews()
        cancelPending()
        // The cover is shown again so that a reused holder displays a poster rather than an empty
        // video area.
        binding.coverImage.visibility = View.VISIBLE
    }

}

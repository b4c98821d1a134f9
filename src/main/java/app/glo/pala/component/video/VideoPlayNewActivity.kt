/*
 * Plays one video full screen from a path passed in the launching intent, with a seek bar,
 * elapsed/total time text and an optional video-chat button. handIntent copies the intent extras
 * into fields, and initView reads them, so they must be set before onCreate reaches initView.
 * PlayerWrapper progress events come through ProgressListener into handlePlayProgress. That method
 * is skipped while the user drags the seek bar and runs at most once per 500 ms. On release, the
 * seek bar position is sent back to the player. Lifecycle callbacks pause playback in onStop,
 * resume it in onResume and stop it in onDestroy, and each change updates pauseIcon.
 */
package app.glo.pala.component.video

import app.analytics.events.VideoChatEvents
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import app.ui.binding.VideoPlayBinding
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import click.ClickListenerWrapper
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.common.ScreenAdapter
import pala.component.msg.session.SessionUtils
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType
import yx.glo.pala.utils.systembar.SystemBarHelper
import java.util.Locale
import kotlin.math.abs

class VideoPlayNewActivity : BaseActivity() {
    /**
     * Taken from the "path" extra. If it is null or empty, initView never starts playback.
     */
    private var videoPath:String? = null
    private lateinit var videoViewBinding: VideoPlayBinding
    private lateinit var txVodPlayerWrapper:PlayerWrapper
    /**
     * True while the user drags the seek bar. Player progress is ignored meanwhile so it cannot
     * move the thumb away from the finger.
     */
    private var isTrackingTouch: Boolean = false
    /**
     * Time of the last seek bar refresh or seek release, used for the 500 ms throttle in
     * handlePlayProgress.
     */
    private var lastProgressUpdateTime = 0L
    /**
     * When true, the player panel is hidden and the chat button sits at the bottom of the screen
     * instead.
     */
    private var hideBottomProgress = false

    private var showVideoChat = false
    private var toUid: String? = null
    private var nickname: String? = null
    /**
     * A value of 0 blocks calling and shows the no_chat_tips toast. It is 1 when the extra is
     * missing.
     */
    private var anyousRealtimeStatus: Int = 1
    /**
     * A value of 0 shows the reject_video_audio_tips toast on click. It is checked only after
     * anyousRealtimeStatus.
     */
    private var realtimeStatus: Int = 1
    private var isFree: Boolean = false
    private var price: String? = null
    private var hidePrice: Boolean = false
    private var btnColor: Int = 0

    companion object {
        const val EXTRA_SHOW_VIDEO_CHAT = "vc_show"
        const val EXTRA_HIDE_BOTTOM_PROGRESS = "hide_bottom_progress"
        const val EXTRA_TO_UID = "vc_uid"
        const val EXTRA_NICKNAME = "vc_nick"
        const val EXTRA_ANYOUS_REALTIME_STATUS = "vc_anyous"
        const val EXTRA_REALTIME_STATUS = "vc_realtime"
        const val EXTRA_VIDEO_PRICE = "vc_price"
        const val EXTRA_HIDE_PRICE = "vc_hide_price"
        const val EXTRA_BTN_COLOR = "vc_btn_color"
        const val EXTRA_IS_FREE = "vc_free"
    }

    /**
     * Requires videoViewBinding and txVodPlayerWrapper to exist and the intent fields to be filled
     * already.
     */
    private fun initView() {
        // Pushes the back icon below the status bar. The cast works only while the icon's parent
        // is a RelativeLayout.
        val layoutParams = videoViewBinding.backIcon.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = SystemBarHelper.getStatusBarHeight(this)
        videoViewBinding.backIcon.layoutParams = layoutParams

        txVodPlayerWrapper.setPlayerView(videoViewBinding.videoView)

        videoViewBinding.playerPanel.visibility = if (hideBottomProgress) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // loading(true) is paired with dismissProgressDialog on PLAY_EVT_PLAY_BEGIN.
        videoPath?.takeIf { it.isNotEmpty() }?.let {
            txVodPlayerWrapper.play(it, false)
            loading(true)
        }

        txVodPlayerWrapper.setEventListener(object: ProgressListener{
            override fun onProgress(bundle: Bundle?) {
                handlePlayProgress(bundle)
            }
        })

        txVodPlayerWrapper.setPlayListener(object :ITXVodPlayListener{
            override fun onPlayEvent(txVodPlayer: TXVodPlayer?, event: Int, bundle: Bundle?) {
                when (event) {
                    TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                        dismissProgressDialog()
                    }
                    TXLiveConstants.PLAY_EVT_PLAY_END ->{
                        // Shows the pause icon when playback reaches the end.
                        videoViewBinding.pauseIcon.visibility = View.VISIBLE
                    }
                }
            }

            override fun onNetStatus(txVodPlayer: TXVodPlayer?, status: Bundle?) {
            }

        })

        videoViewBinding.seekBar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            // Runs for both drags and programmatic updates, so the text follows the thumb while
            // handlePlayProgress is suspended. Progress is in milliseconds: for example, 75500 of
            // 180000 gives "01:15/03:00".
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val text = String.format(Locale.CHINA, "%02d:%02d/%02d:%02d",
                    progress / 1000 / 60, (progress / 1000) % 60, seekBar!!.max / 1000 / 60, (seekBar.max / 1000) % 60)
                videoViewBinding.timeText.text = text
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isTrackingTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Converts milliseconds to whole seconds, truncating, so 75500 seeks to 75.
                txVodPlayerWrapper.seekTo(seekBar!!.progress / 1000)
                isTrackingTouch = false
                // Restarting the throttle window drops any progress event that arrives within 500
                // ms after the seek.
                lastProgressUpdateTime = System.currentTimeMillis()
                // Releasing the thumb also resumes a paused video.
                if (!txVodPlayerWrapper.isPlaying()) {
                    txVodPlayerWrapper.resume()
                    videoViewBinding.pauseIcon.visibility = View.GONE
                }
            }

        })

        // A tap toggles between pause and resume and keeps pauseIcon in step.
        videoViewBinding.videoView.setOnClickListener {
            if (!txVodPlayerWrapper.isPlaying()) {
                txVodPlayerWrapper.resume()
                videoViewBinding.pauseIcon.visibility = View.GONE
            } else {
                txVodPlayerWrapper.pause()
                videoViewBinding.pauseIcon.visibility = View.VISIBLE
            }
        }

        videoViewBinding.backIcon.setOnClickListener {
            finish()
        }

        updateVideoChatButton()
    }

    @SuppressLint("DefaultLocale")
    public fun handlePlayProgress(bundle: Bundle?) {
        if (isTrackingTouch || bundle == null) {
            return
        }
        val progressSeconds = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS) // 秒
        val durationSeconds = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION) // 秒
        val progressMillis = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS) // 毫秒
        val durationMillis = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS) // 毫秒

        val curProgressUpdateTime = System.currentTimeMillis()
        if (abs(curProgressUpdateTime - lastProgressUpdateTime) < 500) return
        lastProgressUpdateTime = curProgressUpdateTime


        // max is set before progress because SeekBar clamps progress to the current max.
        videoViewBinding.seekBar.max = durationMillis
        // This triggers onProgressChanged, which writes millisecond-based text. The next lines
        // overwrite it with text built from the second values.
        videoViewBinding.seekBar.progress = progressMillis
        val text = String.format(
            Locale.CHINA, "%02d:%02d/%02d:%02d",
            progressSeconds / 60, progressSeconds % 60, durationSeconds / 60, durationSeconds % 60
        )
        videoViewBinding.timeText.text = text
    }

    /**
     * The button stays hidden unless showVideoChat is set. Otherwise its selected state,
     * background and price area come from the intent fields.
     */
    private fun updateVideoChatButton() {
        videoViewBinding.videoChatButton.apply {
            if (!showVideoChat) {
               visibility = View.GONE
               return
            }
            visibility = View.VISIBLE
            updateVideoChatButtonLayout()

            // 优先顺序：用户未接听音视频通话 > 用户未接听所有聊天 > 正常状态
            isSelected = anyousRealtimeStatus == 0 || realtimeStatus == 0
            // A free call uses the green background and the free animation. A paid call shows the
            // price text.
            if (isFree) {
                setBackgroundResource(R.drawable.selector_video_green_btn)
                videoViewBinding.videoChatPriceLayout.visibility = View.GONE
                videoViewBinding.freeLotAnimation.visibility = View.VISIBLE
            } else {
                setBackgroundResource(R.drawable.selector_video_btn)
                videoViewBinding.videoChatPriceLayout.visibility = View.VISIBLE
                videoViewBinding.videoChatPrice.text = price
                videoViewBinding.freeLotAnimation.visibility = View.GONE
            }

            // Applied after the isFree branch, so hidePrice hides the price even for paid calls.
            if (hidePrice) {
                videoViewBinding.videoChatPriceLayout.visibility = View.GONE
            }

            // anyousRealtimeStatus is checked first, then realtimeStatus. The chat starts only
            // when neither is 0, and the dial event is reported in all three cases.
            setOnClickListener(ClickListenerWrapper {
                if (anyousRealtimeStatus == 0) {
                    AppUtils.showToast(AppUtils.getString(R.string.no_chat_tips))
                } else if (realtimeStatus == 0) {
                    AppUtils.showToast(AppUtils.getString(R.string.reject_video_audio_tips))
                } else {
                    SessionUtils.startAvChat(this@VideoPlayNewActivity, toUid, null, nickname, AgoraAVChatType.VIDEO)
                }
                VideoChatEvents.instance.reportVideoCallDial(8, toUid)
            })
        }
    }
    /**
     * ABOVE is removed first so a rule left from an earlier layout cannot survive the switch.
     * Reassigning layoutParams at the end applies the changes.
     */
    private fun updateVideoChatButtonLayout() {
        val params = videoViewBinding.videoChatButton.layoutParams as RelativeLayout.LayoutParams
        params.removeRule(RelativeLayout.ABOVE)
        if (hideBottomProgress) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            params.bottomMargin = ScreenAdapter.widthPx(20f)
        } else {
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            params.addRule(RelativeLayout.ABOVE, R.id.player_panel)
            params.bottomMargin = ScreenAdapter.widthPx(8f)
        }
        videoViewBinding.videoChatButton.layoutParams = params
    }

    /**
     * Each field falls back to its default when the intent is null or the extra is missing.
     */
    override fun handIntent(intent: Intent?) {
        super.handIntent(intent)
        videoPath = intent?.getStringExtra("path")

        intent?.let {
            showVideoChat = it.getBooleanExtra(EXTRA_SHOW_VIDEO_CHAT, false)
            hideBottomProgress = it.getBooleanExtra(EXTRA_HIDE_BOTTOM_PROGRESS, false)
            toUid = it.getStringExtra(EXTRA_TO_UID)
            nickname = it.getStringExtra(EXTRA_NICKNAME)
            anyousRealtimeStatus = it.getIntExtra(EXTRA_ANYOUS_REALTIME_STATUS, 1)
            realtimeStatus = it.getIntExtra(EXTRA_REALTIME_STATUS, 1)
            isFree = it.getBooleanExtra(EXTRA_IS_FREE, false)
            price = it.getStringExtra(EXTRA_VIDEO_PRICE)
            hidePrice = it.getBooleanExtra(EXTRA_HIDE_PRICE, false)
            btnColor = it.getIntExtra(EXTRA_BTN_COLOR, 0)
        }
    }

    override fun initImmersionBar() {
        SystemBarHelper.setupSystemBars(this, SystemBarHelper.SystemBarIconMode.LIGHT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding and the player wrapper are both created before initView, which uses them.
        videoViewBinding = VideoPlayBinding.inflate(LayoutInflater.from(this))
        txVodPlayerWrapper = PlayerWrapper(this)
        setContentView(videoViewBinding.root)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the player once the activity is destroyed.
        txVodPlayerWrapper.stop()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onStop, this resumes playback when the activity comes back into view.
        txVodPlayerWrapper.resume()
        videoViewBinding.pauseIcon.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        txVodPlayerWrapper.pause()
        videoViewBinding.pauseIcon.visibility = View.VISIBLE
    }
}

/*
 * Renders a voice-message row in a chat list and plays the audio on tap. On each bind,
 * updateContent starts a download when the attachment is not fetched yet or failed. It then sets
 * the bubble side and text colours, the alert, progress and unread markers, a bubble width derived
 * from the duration, and the playback animation. Playback goes through the shared AudioPlayManager
 * instance: this holder's playbackListener is registered on tap and again when the playing message
 * is rebound. If view binding fails, the binding stays null, every method returns early and the
 * row is hidden.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.log.Logger2
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import player.AudioItem
import player.AudioPlayer2
import app.ui.binding.NimMessageItemAudioBinding
import kotlin.math.PI
import kotlin.math.atan
import app.density.DensityUtils
import app.time.TimeUtils
import audio.AudioPlayManager
import app.util.AppUtils
import yx.glo.pala.R

class MsgViewHolderAudioNew(view: View) : MsgViewHolderBaseNew(view) {
    /**
     * Set in initContentView, so it must run before updatePlayState or onContentClick touches this
     * field.
     */
    private lateinit var audioControl: AudioPlayManager //音频控制类
    /**
     * Stays null when binding fails; every other method checks it before touching views.
     */
    private var contentBinding: NimMessageItemAudioBinding? = null
    /**
     * The same instance is passed to play and to setCallback, so the identity check in
     * updatePlayState can tell whether the manager still points at this holder.
     */
    private val playbackListener: AudioPlayer2.PlayCallback = object : AudioPlayer2.PlayCallback() {
        override fun onPlayStart(playable: AudioItem) {
            startAnimation()
        }

        override fun onPlayEnd(playable: AudioItem) {
            stopAnimation()
        }

        override fun onProgress(playable: AudioItem, curPosition: Long) {
            val totalDuration = playable.duration
        }
    }

    companion object {
        /**
         * Both widths scale with screen width; on a 1080 px screen this gives 648 px.
         */
        fun maxWidth(): Int = (DensityUtils.screenWidth * 0.60).toInt() // 120/200

        /**
         * On a 1080 px screen this gives 202 px (202.5 truncated).
         */
        fun minWidth(): Int = (DensityUtils.screenWidth * (45.0/240.0)).toInt() // 45/240
    }

    override fun getContentLayoutId(): Int {
        return R.layout.nim_message_item_audio
    }

    override fun initContentView(contentView: View) {
        try {
            // Any failure here is logged and leaves the binding null rather than crashing the
            // list.
            this.contentBinding = NimMessageItemAudioBinding.bind(contentView)
        } catch (e: ClassCastException) {
            Logger2.e("ViewBindingError", "ClassCastException binding NimMessageItemAudioBinding to ${contentView.javaClass.simpleName}.", e)
            this.contentBinding = null
        } catch (e: Exception) {
            Logger2.e("ViewBindingError", "Error binding NimMessageItemAudioBinding to ${contentView.javaClass.simpleName}.", e)
            this.contentBinding = null
        }
        // Runs even when binding failed, so the lateinit field is always set once this method
        // returns.
        audioControl = AudioPlayManager.getInstance()
    }

    override fun getRightBubbleBackground(): Int = 0

    override fun getLeftBubbleBackground(): Int = 0

    override fun onBubbleLoadResult(success: Boolean) {
        contentBinding?.let { safeBinding ->
            safeBinding.audioContainer.setPadding(DensityUtils.dp(25f), DensityUtils.dp(25f), DensityUtils.dp(25f), DensityUtils.dp(25f))
            // The four branches reduce to: loaded and received uses the left bubble drawable, any
            // sent message uses the right one, and a failed load on a received message falls back
            // to the plain left drawable.
            val bg: Int = if (success && isReceivedMessage()) R.drawable.nim_audio_animation_list_left_bubble
            else if (success && !isReceivedMessage()) R.drawable.nim_audio_animation_list_right
            else if (success || !isReceivedMessage()) R.drawable.nim_audio_animation_list_right
            else R.drawable.nim_audio_animation_list_left
            safeBinding.audioPlayingAnimation.setBackgroundResource(bg)
        }
    }

    override fun applyTextColor(textView: View?, receive: Boolean) {
        // Views that are not TextView are left untouched.
        if (textView is TextView) {
            val colorRes = if (receive) R.color.gray_99 else R.color.main_primary_text_color

            textView.setTextColor(AppUtils.getAppColor(colorRes))

        }
    }

    override fun updateContent() {
        if (contentBinding == null) {
            Logger2.e("ViewBindingError", "mbinding is null in bindContentView for MsgViewHolderAudioNew, cannot bind content.")
            // Hides the whole row so a broken binding never shows an empty bubble.
            itemView.visibility = View.GONE
            return
        }

        // Only the default and failed states trigger a download, so a transfer in progress or
        // already finished is not restarted.
        if (message.attachStatus == AttachStatusEnum.def || message.attachStatus == AttachStatusEnum.fail) {
            downloadAttachment()
        }
        // Layout runs first because it resets the animation background, which updatePlayState then
        // starts or stops.
        updateAudioBubbleLayout()
        updateStatusViews()
        updatePlayState()
    }

    private fun updateAudioBubbleLayout() {
        contentBinding?.let { safeBinding ->
            if (isReceivedMessage()) {
                setLayoutGravity(safeBinding.audioPlayingAnimation, Gravity.START or Gravity.CENTER_VERTICAL)
                setLayoutGravity(safeBinding.audioDuration, Gravity.END or Gravity.CENTER_VERTICAL)
                safeBinding.audioPlayingAnimation.setBackgroundResource(R.drawable.nim_audio_animation_list_left)
                safeBinding.audioDuration.setTextColor(itemView.context.resources.getColor(R.color.gray_99)) //接收方气泡文字颜色,
            } else {
                setLayoutGravity(safeBinding.audioPlayingAnimation, Gravity.END or Gravity.CENTER_VERTICAL)
                setLayoutGravity(safeBinding.audioDuration, Gravity.START or Gravity.CENTER_VERTICAL)
                // Sent messages never show the unread dot.
                safeBinding.audioUnreadIndicator.visibility = View.GONE
                safeBinding.audioPlayingAnimation.setBackgroundResource(R.drawable.nim_audio_animation_list_right)
                safeBinding.audioDuration.setTextColor(AppUtils.getAppColor(R.color.main_primary_text_color)) // 发送方气泡文字颜色,
            }
            setupBubble(safeBinding.audioContainer, safeBinding.audioDuration)
        }
    }

    private fun updateStatusViews() {
        contentBinding?.let { safeBinding ->
            val attachment = message.attachment as? AudioAttachment ?: return@let

            val status = message.status
            val attachStatus = message.attachStatus

            // With the double negation this is true only when the local path is empty and either
            // the attachment or the message failed.
            val showAlert = !TextUtils.isEmpty(attachment.path)
                    .not() && (attachStatus == AttachStatusEnum.fail || status == MsgStatusEnum.fail)
            binding.messageItemAlert.visibility = if (showAlert) View.VISIBLE else View.GONE

            // The base row's spinner shows while sending out or while the attachment transfers.
            val showProgress = status == MsgStatusEnum.sending || attachStatus == AttachStatusEnum.transferring
            binding.messageItemProgress.visibility = if (showProgress) View.VISIBLE else View.GONE

            val showUnreadIndicator =
                isReceivedMessage() && attachStatus == AttachStatusEnum.transferred && status != MsgStatusEnum.read
            safeBinding.audioUnreadIndicator.visibility = if (showUnreadIndicator) View.VISIBLE else View.GONE
        }
    }

    private fun calcBubbleWidth(seconds: Long, maxTime: Int): Int {
        val maxWidth = maxWidth()
        val minWidth = minWidth()

        // Example with min 202 and max 648: 10 s gives atan(1) = PI/4, factor 0.5, so 202 + 223 =
        // 425; anything over maxTime jumps straight to 648.
        val calculatedWidth =
            if (seconds <= 0) minWidth // 0秒，应该是最小宽度或一个特殊值
            else if (seconds > 0 && seconds <= maxTime) {
                // 用 atan 将秒数平滑映射到宽度区间 [minWidth, maxWidth]
                // (2/PI) * atan(seconds/10) 的取值范围为 (0, 1)
                (maxWidth - minWidth) * (2.0 / PI) * atan(seconds / 10.0) + minWidth
            } else maxWidth // seconds > maxTime

        // The clamp keeps rounding and the maxTime jump inside the range.
        return calculatedWidth.toInt().coerceIn(minWidth, maxWidth)
    }

    private fun startAnimation() {
        contentBinding?.audioPlayingAnimation?.background?.let {
            if (it is AnimationDrawable) {
                // Frame 0 is the resting frame that stopAnimation restores, so the animation
                // starts from frame 1.
                it.selectDrawable(1)
                it.start()
            }
        }
    }

    private fun stopAnimation() {
        contentBinding?.audioPlayingAnimation?.background?.let {
            if (it is AnimationDrawable) {
                it.stop()
                it.selectDrawable(0)
            }
        }
    }

    private fun setDurationText(milliseconds: Long) {
        contentBinding?.let { safeBinding ->
            val seconds = TimeUtils.toSeconds(milliseconds)
            // Shows seconds with a trailing quote mark, such as 5"; a negative value clears the
            // text.
            safeBinding.audioDuration.text = if (seconds >= 0) "$seconds\"" else ""
        }
    }

    override fun onContentClick() {
        // click item to play or stop
        val currentBinding = contentBinding ?: return // 如果 binding 为 null，提前返回

        // Incoming audio cannot play until its file has finished downloading.
        if (message.direct == MsgDirectionEnum.In && message.attachStatus != AttachStatusEnum.transferred) { //附件尚未下载完成
            return
        }

        // If this message is already playing, no close is sent and the play call below handles it.
        if (!isPlayingMessage(audioControl, message)) {
            msgAdapter.listener?.onClose() // 开启播放之前，关闭其他
        }

        if (message.status != MsgStatusEnum.read) {
            message.status = MsgStatusEnum.read
            // Persists the read status through the NIM message service so the unread dot stays
            // hidden after rebinding.
            NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
            currentBinding.audioUnreadIndicator.visibility = View.GONE
        }

        // The same call is made whether or not this message is already playing.
        audioControl.play(500, message, playbackListener)
        // Passes the adapter and message so the manager can continue with later messages.
        audioControl.setAutoPlayState(true, msgAdapter, message)
    }

    private fun updatePlayState() {
        contentBinding?.let { safeBinding ->
            val attachment = message.attachment as? AudioAttachment ?: return@let

            val milliSeconds = attachment.duration
            // Width is recomputed on every bind because recycled holders carry the previous
            // message's layout params.
            updateBubbleWidth(milliSeconds)
            if (isPlayingMessage(audioControl, message)) {
                // A recycled holder that now shows the playing message takes over its callbacks so
                // the animation keeps following playback.
                audioControl.setCallback(playbackListener)
                setDurationText(milliSeconds)
                startAnimation()
                // 开始播放动画或更新UI以显示正在播放状态
            } else {
                // Another holder may own the callback for the message that is actually playing;
                // removing it would freeze that row's animation.
                if (audioControl.callback != null && audioControl.callback == playbackListener) {
                    audioControl.setCallback(null) // 只有当前是自己的listener时才移除
                }
                //未播放状态
                setDurationText(milliSeconds)
                stopAnimation()
            }
        }
    }

    private fun isPlayingMessage(audioControl: AudioPlayManager, message: IMMessage): Boolean {
        // A null playing message counts as not playing.
        return audioControl.playingMessage?.isTheSame(message) == true
    }

    private fun updateBubbleWidth(milliseconds: Long) {
        contentBinding?.let { safeBinding ->
            val seconds = TimeUtils.toSeconds(milliseconds)
            // Durations are capped at 120 seconds for width purposes.
            val len = calcBubbleWidth(seconds, 120)

            val params = safeBinding.audioContainer.layoutParams
            // The 32 dp is added on top of the clamped width, so the container can exceed maxWidth
            // by that amount.
            params.width = len + DensityUtils.dp(32f)
            safeBinding.audioContainer.layoutParams = params
        }
    }
}

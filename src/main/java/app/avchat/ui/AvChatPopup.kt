/*
 * Bottom popup menu for an ongoing audio or video chat, built over a view binding in the
 * constructor. The type argument is compared with AgoraAVChatType.AUDIO once in setupViews to
 * choose which buttons are visible, and the click handlers then call the RTC singletons directly.
 * Mic and speaker icons are re-synced from engine state after each toggle and again every time the
 * popup is shown with showAtLocation, so they follow changes made elsewhere. Report clicks are
 * passed to the caller through DialogCallback.
 */
package app.avchat.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.rtc.RtcSessionManager
import app.ui.binding.AvChatMenuBinding
import yx.glo.pala.R
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager

class AvChatPopup(
    private val context: Context,
    private val type: Int,
    private var callBack: DialogCallback?,
) : PopupWindow(context) {

    val binding: AvChatMenuBinding

    init {

        binding = AvChatMenuBinding.inflate(
            LayoutInflater.from(context)
        )

        setContentView(binding.root)
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(0))
        setAnimationStyle(R.style.FlowerAnimBottom)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true

        setupViews()
    }

    /**
     * Any type other than the audio value, including unknown values, gets the video button set.
     */
    private fun setupViews() {
        // 音频类型只显示麦克风和扬声器，视频类型隐藏这两个按钮且显示切换摄像头和美颜
        if (type == AgoraAVChatType.AUDIO.value) {
            binding.switchCameraIcon.visibility = View.GONE
            binding.beautyIcon.visibility = View.GONE
            binding.ysqIcon.visibility = View.VISIBLE
            binding.micIcon.visibility = View.VISIBLE
            binding.reportIcon.visibility = View.GONE
        } else {
            binding.ysqIcon.visibility = View.GONE
            binding.micIcon.visibility = View.GONE
            binding.switchCameraIcon.visibility = View.VISIBLE
            binding.beautyIcon.visibility = View.VISIBLE
            binding.reportIcon.visibility = View.VISIBLE
        }

        // 设置点击事件
        binding.switchCameraIcon.setOnClickListener {
            // 切换摄像头
            RtcSessionManager.getInstance().switchCamera()
            // The camera and beauty actions close the menu. The mic and speaker toggles leave it
            // open, so the updated icon stays in view.
            dismiss()
        }

        binding.beautyIcon.setOnClickListener {
            AgoraAVChatManager.getInstance().requestBeautyPanel()
            dismiss()
        }

        binding.micIcon.setOnClickListener {
            // 麦克风操作
            RtcSessionManager.getInstance().toggleMic()
            // The icon is chosen from isMicEnabled after toggleMic has run, so it shows the
            // resulting state rather than the state that was tapped.
            if (RtcSessionManager.getInstance().isMicEnabled) {
                binding.micIcon.setImageResource(R.drawable.icon_av_mic)
            } else {
                binding.micIcon.setImageResource(R.drawable.icon_av_mic_nol)
            }
        }

        // The speaker state is flipped from the engine's current speakerphone flag. A null
        // rtcEngine counts as off, so the tap asks for speaker on. The icon is then read back from
        // the engine instead of from the requested value.
        binding.ysqIcon.setOnClickListener {
            // 扬声器操作
            RtcSessionManager.getInstance().setSpeakerOn(AgoraManager.getInstance().rtcEngine?.isSpeakerphoneEnabled != true)
            if (AgoraManager.getInstance().rtcEngine?.isSpeakerphoneEnabled == true) {
                binding.ysqIcon.setImageResource(R.drawable.icon_av_ysq)
            } else {
                binding.ysqIcon.setImageResource(R.drawable.icon_av_ysq_nol)
            }
        }

        binding.reportIcon.setOnClickListener { }

        // Report only notifies callBack through onConfirm; the popup is not dismissed here.
        binding.reportIcon.setOnClickListener {
            // 处理举报按钮点击
            callBack?.onConfirm()
        }
    }

    /**
     * The popup is shown first and its icons refreshed afterwards. Only the audio type needs the
     * refresh, because the mic and speaker buttons are hidden for video.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        when (type) {
            AgoraAVChatType.AUDIO.value -> {

                // 麦克风和扬声器状态
                if (AgoraManager.getInstance().rtcEngine?.isSpeakerphoneEnabled == true) {
                    binding.ysqIcon.setImageResource(R.drawable.icon_av_ysq)
                } else {
                    binding.ysqIcon.setImageResource(R.drawable.icon_av_ysq_nol)
                }

                if (RtcSessionManager.getInstance().isMicEnabled) {
                    binding.micIcon.setImageResource(R.drawable.icon_av_mic)
                } else {
                    binding.micIcon.setImageResource(R.drawable.icon_av_mic_nol)
                }
            }
        }
    }
}

package maledialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.analytics.events.VideoChatEvents
import app.ui.binding.DialogAvchatBoyReceiveBinding
import app.util.ImageLoader
import call.analytics.CallTimestamps
import call.analytics.InviteEventTracker
import com.mt.sdk.core.utils.permission.PermissionResult
import com.mt.sdk.core.utils.permission.PermissionUtils
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants
import mission.dialog.MissionRingDialog
import yx.glo.pala.R
import yx.glo.pala.component.avchat.dialog.view.MissionRefuseType
import yx.glo.pala.data.bean.http.MissionGetResponse
import yx.glo.pala.thirds.av.old.mission.MissionDispatcher
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager

/**
 * The full-screen mission call for a male user (any page_type but 2): the caller's face, intro
 * video, popularity and price, with refuse and accept buttons and a countdown to the timeout.
 */
class MissionAcceptDialog(context: Context, data: MissionGetResponse.MissionUserInfo) :
    MissionRingDialog(context, data) {
    private lateinit var binding: DialogAvchatBoyReceiveBinding

    override fun initView(context: Context) {
        sourceText = if (userInfo.source == 0) "非直播间" else "直播间"
        typeText = "大弹窗"

        binding = DialogAvchatBoyReceiveBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)

        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        ImageLoader.loadDefaultPlaceholder(binding.appFace, userInfo.appface)
        ImageLoader.loadDefaultPlaceholder(binding.background, userInfo.appface)
        binding.tvVideoTitle.text = userInfo.nickname
        binding.popularityStar.setRating(userInfo.star_count)
        if (userInfo.total_score > 0) {
            binding.itemPopularityNumLayout.visibility = View.VISIBLE
            binding.itemPopularityNumT.text = userInfo.total_score.toString()
        } else {
            binding.itemPopularityNumLayout.visibility = View.GONE
        }
        // With free calls left the free tag shows instead of the price.
        val free = userInfo.free_num > 0
        binding.free.visibility = if (free) View.VISIBLE else View.GONE
        binding.llPrice.visibility = if (free) View.GONE else View.VISIBLE
        binding.tvPrice.text = userInfo.price_content

        binding.refuseButton.setOnClickListener { refuseInvite() }
        binding.acceptButton.setOnClickListener { requestAcceptPermission(context) }
    }

    override fun onShown() {
        super.onShown()
        InviteEventTracker.onInvitePageShown(this.pageType, this.freeStatus)
        val video = userInfo.pre_video
        if (!video.isNullOrEmpty()) {
            binding.videoview.setLoop(true)
            binding.videoview.startPlay(video)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.videoview.stopPlay()
    }

    /**
     * With show_pay 1 the dialog closes into the pay dialog; otherwise camera and microphone are
     * asked for and a grant accepts the mission, a denial answers it with ERROR.
     */
    private fun requestAcceptPermission(context: Context) {
        InviteEventTracker.onCallClicked(this.pageType, this.freeStatus)
        if (userInfo.show_pay == 1) {
            dismiss()
            enterCall()
        } else {
            PermissionUtils().requestPermission(context, PermissionStrategyConstants.PER_CAMERA2RECORDAUDIO, object : PermissionResult {
                override fun onDenied(deniedPermissions: List<String>?) {
                    MissionDispatcher.instance.replyMission(MissionRefuseType.ERROR, userInfo)
                }

                override fun onGranted(grantedPermissions: List<String>?) {
                    CallTimestamps.instance.boyClickAcceptTs = System.currentTimeMillis()
                    accepted = true
                    MissionDispatcher.instance.replyMission(MissionRefuseType.ACCEPT, userInfo)
                }
            })
        }
    }

    private fun refuseInvite() {
        InviteEventTracker.onCloseClicked(this.pageType, this.freeStatus)
        accepted = true
        MissionDispatcher.instance.replyMission(MissionRefuseType.REFUSE, userInfo)
        try {
            VideoChatEvents.reportRefuseVideoCall(3, AgoraAVChatManager.getInstance().getPeerUid())
        } catch (e: Exception) {
            //do nothing
        }
        dismiss()
    }

    /**
     * The timeout is in seconds; the count shows on the countdown label and at its end the
     * mission is answered with JUMP and the end dialog opens.
     */
    override fun startCountdown() {
        binding.downtime.text = context.getString(R.string.avchat_match_connect_now, userInfo.timeout)
        countDownTimer = object : CountDownTimer((userInfo.timeout * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.downtime.text = context.getString(R.string.avchat_match_connect_now, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                MissionDispatcher.instance.replyMission(MissionRefuseType.JUMP, userInfo)
                MissionDispatcher.instance.showMaleInviteEndDialog(userInfo)
            }
        }
        countDownTimer!!.start()
    }
}

/*
 * Shows the incoming call invite for a mission user as a top banner with avatar, nickname, a price
 * or free-call badge and profile badges, and counts down to an automatic skip. The parent
 * constructor runs initView, which fills the views from userInfo and wires close to refuseInvite
 * and accept to requestAcceptPermission; attaching to the window starts the countdown, and
 * dismissal cancels it. Each outcome is reported to MissionDispatcher with a MissionRefuseType:
 * ACCEPT, REFUSE, ERROR on denied permission, or JUMP when the timer runs out.
 */
package mission.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import app.analytics.events.VideoChatEvents
import app.ui.binding.AvchatBoyReceiveDialogBinding
import app.util.AppUtils
import app.util.ImageLoader
import call.analytics.CallTimestamps
import call.analytics.InviteEventTracker
import com.mt.sdk.core.utils.permission.PermissionResult
import com.mt.sdk.core.utils.permission.PermissionUtils
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants
import yx.glo.pala.R
import yx.glo.pala.component.avchat.dialog.view.MissionRefuseType
import yx.glo.pala.data.bean.http.MissionGetResponse
import yx.glo.pala.thirds.av.old.mission.MissionDispatcher
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager

class MissionInviteDialog  //构造方法
    (context: Context, data: MissionGetResponse.MissionUserInfo) :
    MissionRingDialog(context, data) {
    private lateinit var binding: AvchatBoyReceiveDialogBinding

    private fun requestAcceptPermission(context: Context) {
        InviteEventTracker.onCallClicked(this.pageType, this.freeStatus)
        // When show_pay is 1, the call is not answered here: the banner closes and the pay dialog
        // opens instead. Otherwise, camera and microphone permission must be granted before ACCEPT
        // is sent.
        if (userInfo!!.show_pay == 1) {
            dismiss()
            enterCall()
        } else {
            val permissionUtils = PermissionUtils()
            permissionUtils.requestPermission(context, PermissionStrategyConstants.PER_CAMERA2RECORDAUDIO, object : PermissionResult {
                override fun onDenied(deniedPermissions: List<String>?) {
                    // The banner is not dismissed on this path; the mission is only answered with
                    // ERROR.
                    MissionDispatcher.instance.replyMission(MissionRefuseType.ERROR, userInfo)
                }


                override fun onGranted(grantedPermissions: List<String>?) {
                    // Stores the click time in the shared CallTimestamps instance before ACCEPT is
                    // sent.
                    CallTimestamps.instance.boyClickAcceptTs = System.currentTimeMillis()
                    accepted = true
                    MissionDispatcher.instance.replyMission(MissionRefuseType.ACCEPT, userInfo)
                }
            })
        }
    }

    private fun refuseInvite() {
        InviteEventTracker.onCloseClicked(this.pageType, this.freeStatus)
        // accepted becomes true here as well as on permission grant, so on its own it does not
        // tell acceptance from refusal.
        accepted = true
        MissionDispatcher.instance.replyMission(MissionRefuseType.REFUSE, userInfo)
        // Any exception from reporting is swallowed, so the banner is still dismissed below.
        try {
            VideoChatEvents.reportRefuseVideoCall(
                3,
                AgoraAVChatManager.getInstance().getPeerUid()
            )
        } catch (e: Exception) {
            //do nothing
        }
        dismiss()
    }

    // Shows the popularity badge styled for one tier and prints total_score in it.
    private fun bindPopularityLevel(backgroundResId: Int, iconResId: Int, textColorId: Int) {
        binding.popularityLayout.setVisibility(View.VISIBLE)
        binding.popularityLayout.setBackgroundResource(backgroundResId)
        binding.popularityIcon.setImageResource(iconResId)
        binding.popularityText.setTextColor(AppUtils.getAppColor(textColorId))
        binding.popularityText.setText(userInfo!!.total_score.toString())
    }


    private fun bindPriceInfo() {
        // A free_num above zero swaps the price block for the recommend text and animation and
        // makes the accept button green instead of red; price_content is set either way.
        val showRecommend = userInfo!!.free_num > 0

        binding.recommendText.setVisibility(if (showRecommend) View.VISIBLE else View.GONE)
        binding.priceLayout.setVisibility(if (showRecommend) View.GONE else View.VISIBLE)
        binding.acceptLottie.setVisibility(if (showRecommend) View.VISIBLE else View.GONE)

        val buttonBgRes = if (showRecommend) R.drawable.bt_common_green else R.drawable.bt_common_red
        binding.accept.setBackgroundResource(buttonBgRes)
        binding.priceAmount.setText(userInfo!!.price_content)
    }

    private fun bindProfileInfo() {
        val starIconGone = userInfo!!.star_img.isNullOrBlank()
        binding.star.setVisibility(if (starIconGone) View.GONE else View.VISIBLE)
        if (!starIconGone) ImageLoader.loadDefaultPlaceholder(binding.star, userInfo!!.star_img)
        binding.verify.setVisibility(if (userInfo!!.realpersonverify > 0) View.VISIBLE else View.GONE)

        // Tiers follow total_score: 2000 and up is level 3, 600 to 1999 is level 2, and 1 to 599
        // is level 1. So 600 gives level 2 and 599 gives level 1, while zero or below hides the
        // badge.
        if (userInfo!!.total_score >= 2000) {
            //option level3
            bindPopularityLevel(R.drawable.bg_av_match_popularity_lv3, R.drawable.ic_item_popularity_lv3, R.color.item_popularity_t_lv3)
        } else if (userInfo!!.total_score >= 600) {
            //option level2
            bindPopularityLevel(R.drawable.bg_av_match_popularity_lv2, R.drawable.ic_item_popularity_lv2, R.color.item_popularity_t_lv2)
        } else if (userInfo!!.total_score > 0) {
            //option level1
            bindPopularityLevel(R.drawable.bg_av_match_popularity_lv1, R.drawable.ic_item_popularity_lv1, R.color.item_popularity_t_lv1)
        } else {
            binding.popularityLayout.setVisibility(View.GONE)
        }
        // The whole tag row is hidden only when there is no star, no verification and no positive
        // score.
        binding.tagLayout.setVisibility(if (starIconGone && userInfo!!.realpersonverify <= 0 && userInfo!!.total_score <= 0) View.GONE else View.VISIBLE)
    }

    override fun initView(context: Context) {
        // These labels are set while the parent constructor runs, after the parent's own field
        // initialisers, so they are kept.
        sourceText = if (userInfo!!.source == 0) "非直播间" else "直播间"
        typeText = "小弹窗"

        binding = AvchatBoyReceiveDialogBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)

        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            window.setGravity(Gravity.TOP)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        ImageLoader.loadDefaultPlaceholder(binding.avatar, userInfo!!.appface)
        binding.nickname.setText(userInfo!!.nickname)

        bindPriceInfo()
        bindProfileInfo()

        binding.close.setOnClickListener({ this.refuseInvite() })
        binding.accept.setOnClickListener(View.OnClickListener { view: View? -> this.requestAcceptPermission(context) })
    }

    override fun onShown() {
        super.onShown()

        InviteEventTracker.onInvitePageShown(this.pageType, this.freeStatus)
        binding.content.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_top_in))
    }

    override fun startCountdown() {
        binding.accept.setText(context.getString(R.string.avchat_match_connect_now, userInfo!!.timeout))
        // Runs for timeout seconds and ticks each second; each tick shows the whole seconds left
        // by integer division, so 4,700 ms shows 4.
        countDownTimer = object : CountDownTimer((userInfo!!.timeout * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.accept.setText(context.getString(R.string.avchat_match_connect_now, millisUntilFinished / 1000))
            }

            // Expiry answers the mission with JUMP and asks the dispatcher for the end dialog; the
            // banner itself is not dismissed here.
            override fun onFinish() {
                MissionDispatcher.instance.replyMission(MissionRefuseType.JUMP, userInfo)
                MissionDispatcher.instance.showMaleInviteEndDialog(userInfo)
            }
        }
        countDownTimer!!.start()
    }
}

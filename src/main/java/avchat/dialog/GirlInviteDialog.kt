/*
 * Shows an incoming mission invite full screen, with the price, a countdown and a mark chosen by
 * income type. Accepting asks for camera and audio permissions, then replies ACCEPT or ERROR
 * through MissionDispatcher depending on the result. Refusing replies REFUSE, may prompt a
 * live-room host, closes the dialog and reports a call-end event. When the countdown ends, the
 * dialog replies JUMP and closes. The accept Lottie animation runs only while the dialog is
 * attached to a window.
 */
package avchat.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.mt.logan.LoganEngine
import com.mt.sdk.core.utils.permission.PermissionResult
import com.mt.sdk.core.utils.permission.PermissionUtils
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.avchat.dialog.view.MissionRefuseType
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.common.AvChatCallGuard
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.component.vlive.ui.live.LiveOnActivity
import yx.glo.pala.data.bean.http.MissionGetResponse
import yx.glo.pala.thirds.av.old.mission.MissionDispatcher
import yx.glo.pala.utils.systembar.SystemBarHelper
import app.analytics.events.VideoChatEvents

class GirlInviteDialog(context: Context, data: MissionGetResponse.MissionUserInfo) :
    AvChatInviteBaseDialog(context, data) {

    /**
     * Replies with the dialog's mission. mDialog is always this dialog, passed in by
     * onAcceptClicked. Neither branch dismisses the dialog.
     */
    private class PermissionCallback(var mDialog: GirlInviteDialog?) :
        PermissionResult {
        override fun onGranted(permissions: List<String>?) {
            MissionDispatcher.instance
                .replyMission(MissionRefuseType.ACCEPT, mDialog!!.missionInfo)
            LoganEngine.getInstance().insertLog(
                "agora_video_tag",
                "AVChatInviteGirlDialog--->,accept--->"
            )
        }

        override fun onDenied(deniedPermissions: List<String>?) {
            MissionDispatcher.instance
                .replyMission(MissionRefuseType.ERROR, mDialog!!.missionInfo)
        }

    }

    /**
     * The animation starts on attach and is cancelled on detach, so it only runs while the dialog
     * is on screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<LottieAnimationView>(R.id.dialog_avchat_invite_income_accept).playAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewById<LottieAnimationView>(R.id.dialog_avchat_invite_income_accept).cancelAnimation()
    }

    /**
     * Called from the base constructor. It sets a transparent, undimmed, match-parent window and
     * blocks back and outside-touch cancel.
     */
    override fun configureWindow() {
        setContentView(R.layout.dialog_av_invite_girl)
        window?.run {
            SystemBarHelper.setupWindow(this, SystemBarHelper.SystemBarIconMode.DARK)
        }
        window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        window!!.setDimAmount(0f)
        window!!.setWindowAnimations(R.style.AnimMeetDialog)
        window!!.setGravity(Gravity.TOP)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun bindViews() {
        // price_num is shown as plain text with no unit.
        findViewById<TextView>(R.id.dialog_avchat_invite_girl_income).text =
            missionInfo.price_num.toString() + ""
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        // timeout is in seconds and is multiplied into a Long in milliseconds. A timeout of 15
        // gives 15_000 ms, and the label counts down from "(15s)". When it finishes, the dialog
        // replies JUMP and closes.
        countDownTimer = object : CountDownTimer(missionInfo.timeout * 1000L, 1000) {
            override fun onFinish() {
                MissionDispatcher.instance.replyMission(MissionRefuseType.JUMP, missionInfo)
                dismissIfShowing()
            }

            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.dialog_avchat_invite_girl_income_time).text =
                    "(" + millisUntilFinished / 1000 + "s)"
            }
        }
        countDownTimer?.start()

        /* 收入类型 2 美女 / 3 进阶 使用相框标记,其余显示默认标记 */
        when(missionInfo.income_type){
            // Both card cases reuse the same TextView and change only its background and text. Any
            // other value, including 0, shows the default mark and hides the card mark.
            2->{
                findViewById<View>(R.id.dialog_avchat_invite_girl_default_mark).visibility = View.GONE
                findViewById<TextView>(R.id.dialog_avchat_invite_girl_card_mark).visibility = View.VISIBLE
                findViewById<TextView>(R.id.dialog_avchat_invite_girl_card_mark).setBackgroundResource(R.drawable.ic_girl_filter_card_1)
                findViewById<TextView>(R.id.dialog_avchat_invite_girl_card_mark).text =AppUtils.getString(R.string.popularity_girl_invite_mark_beauty)
            }
            3->{
                findViewById<View>(R.id.dialog_avchat_invite_girl_default_mark).visibility = View.GONE
                findViewById<TextView>(R.id.dialog_avchat_invite_girl_card_mark).visibility = View.VISIBLE
                findViewById<TextView>(R.id.dialog_avchat_invite_girl_card_mark).setBackgroundResource(R.drawable.ic_girl_filter_card_2)
                findViewById<TextView>(R.id.dialog_avchat_invite_girl_card_mark).text =AppUtils.getString(R.string.popularity_girl_invite_mark_advanced)
            }
            else->{
                findViewById<View>(R.id.dialog_avchat_invite_girl_default_mark).visibility = View.VISIBLE
                findViewById<TextView>(R.id.dialog_avchat_invite_girl_card_mark).visibility = View.GONE
            }
        }
        findViewById<View>(R.id.dialog_avchat_invite_income_accept).setOnClickListener {
            onAcceptClicked(it)
        }

        findViewById<View>(R.id.dialog_avchat_invite_income_refuse).setOnClickListener {
            onRefuseClicked(it)
        }
    }

    /**
     * A new PermissionUtils is made for each tap, and the result reaches PermissionCallback.
     */
    private fun onAcceptClicked(view: View?) {
        val mPermissionUtils = PermissionUtils()
        mPermissionUtils.requestPermission(
            context,
            PermissionStrategyConstants.PER_CAMERA2RECORDAUDIO,
            PermissionCallback(this)
        )
    }


    private fun onRefuseClicked(view: View?) {
        // The refuse prompt appears only when the current activity is LiveOnActivity, this user
        // hosts the live room, and AvChatCallGuard allows it. The reply and the dismiss happen in
        // every case.
        val activity = ActivityStack.getCurrentActivity()
        if (activity !=null && activity is LiveOnActivity && LiveRoomManager.getInstance()
                .isSelfHost && AvChatCallGuard.shouldTipRefuseInvite()
        ) {
            activity.showAVChatInvitePW()
        }
        MissionDispatcher.instance.replyMission(MissionRefuseType.REFUSE, missionInfo)
        dismissIfShowing()
        // Failures while reporting are swallowed, so the refusal still completes. The 3 is passed
        // as it is.
        try {
            VideoChatEvents.reportVideoCallEnd(
                3,
                missionInfo.rt_id
            )
        } catch (ex: Exception) {
        }

    }
}

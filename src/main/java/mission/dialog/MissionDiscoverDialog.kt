/*
 * Shows a non-blocking banner at the top of the screen for a mission user, offering a new quick
 * match or the user's profile instead of a call. The parent constructor calls initView, which
 * inflates the layout and wires the buttons; onShown then logs the page and slides the content in.
 * Every tracking call passes freeStatus, and the action button colour also follows whether
 * free_num is above zero.
 */
package mission.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import app.jump.JumpHelper
import app.storage.SettingKeys
import app.ui.binding.AvchatBoyReceiveEndedBinding
import call.analytics.InviteEventTracker
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.MissionGetResponse
import yx.glo.pala.thirds.av.old.match.activity.MissionMatchActivity
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType

class MissionDiscoverDialog  //构造方法
    (context: Context, data: MissionGetResponse.MissionUserInfo) :
    MissionRingDialog(context, data) {
    private lateinit var binding: AvchatBoyReceiveEndedBinding
    // This is initialised after the parent constructor has already run initView, and only
    // isRingEnabled reads it; while it stays false, the parent starts no ringtone on attach.
    private var ringFlag = false
    override fun isRingEnabled(): Boolean {
        return ringFlag
    }

    override fun initView(context: Context) {
        // binding has no initializer, so this assignment, made while the parent constructor runs,
        // is not overwritten when this class's own fields are initialised.
        binding = AvchatBoyReceiveEndedBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)

        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Lets touches outside the banner reach the screen behind it, while cancelling and
            // outside-touch dismissal are turned off below.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            window.setGravity(Gravity.TOP)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        if (userInfo!!.free_num > 0) {
            binding.dialogAction.setBackgroundResource(R.drawable.bt_common_green)
        } else {
            binding.dialogAction.setBackgroundResource(R.drawable.bt_common_orange)
        }
        binding.dialogAction.setText(R.string.avchat_match_discover_more)
        binding.dialogClose.setOnClickListener({
            InviteEventTracker.onRetryCloseClicked(freeStatus)
            dismiss()
        })
        binding.dialogAction.setOnClickListener(View.OnClickListener {
            InviteEventTracker.onQuickMatchClicked(freeStatus)
            dismiss()

            val intent = Intent(context, MissionMatchActivity::class.java)
            intent.putExtra(SettingKeys.KEY_AVCHAT_TYPE, AgoraAVChatType.VIDEO.value)
            intent.putExtra("from", 5)
            context.startActivity(intent)
        })
        binding.dialogViewInformation.setOnClickListener(View.OnClickListener {
            InviteEventTracker.onViewProfileClicked(freeStatus)
            val uid_str = userInfo!!.uid
            if (uid_str != null) {
                // A missing or non-numeric uid gives the click no effect and leaves the dialog
                // open.
                val uid = uid_str.toIntOrNull()
                if (uid != null) {
                    dismiss()
                    JumpHelper.openUserInfo(context, uid.toInt(), userInfo!!.appface)
                }
            }
        })
    }

    override fun onShown() {
        super.onShown()

        InviteEventTracker.onRetryPageShown(freeStatus)
        binding.dialogContent.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_top_in))
    }

    // No timer is started, so only the buttons or dismissIfMission close this dialog.
    override fun startCountdown() {
    }
}

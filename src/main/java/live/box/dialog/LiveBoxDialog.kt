/*
 * Shows a live-room treasure box with a title, a text, an image and a help link from LiveBoxInfo,
 * plus claim and close buttons. The claim button passes the click to the listener only while
 * canGetBox is true. updateCountdown sets that flag, so outside code must keep calling it with the
 * remaining time and finally with 0 or less to unlock claiming. initViews applies the window
 * style, binds the data, wires the clicks and shows the first countdown from boxLeftSeconds. Help
 * and close clicks are reported together with a type taken from award_type.
 */
package live.box.dialog

import android.content.Context
import app.holder.ConfigHolder
import app.jump.JumpHelper
import app.ui.binding.DialogLiveBoxBoxBinding
import app.util.AppUtils
import click.ClickListenerWrapper
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import dialog.BaseBindingDialog
import live.tracking.TreasureBoxTracker
import app.log.Logger2
import app.time.TimeUtils
import yx.glo.pala.R
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.data.bean.live.LiveBoxInfo
import java.lang.ref.WeakReference

/**
 * 直播间－宝箱页
 */
class LiveBoxDialog(
    private val ownerContext: Context,
    private var liveBoxInfo: LiveBoxInfo,
    private var boxLeftSeconds: Long,
    private var rewardReceiveListener: OnRewardReceivedListener?
) : BaseBindingDialog<DialogLiveBoxBoxBinding>(ownerContext) {
    interface OnRewardReceivedListener {
        fun onRewardReceived()
    }

    /**
     * Starts true, so when boxLeftSeconds is 0 or less the box can be claimed at once, because
     * initViews then never calls updateCountdown.
     */
    private var canGetBox = true // 是否可以领取宝箱

    /**
     * Styling and cancel settings are applied only when the dialog already has a window. Otherwise
     * they are skipped without any error.
     */
    private fun setupWindow() {
        val window = getWindow()
        if (window != null) {
            applyWindowStyle()
            setCancelableAll(true)
            applyStyleMode(2)
        }
    }

    override fun createBinding(): DialogLiveBoxBoxBinding {
        return DialogLiveBoxBoxBinding.inflate(layoutInflater)
    }

    /**
     * 更新倒计时显示
     */
    fun updateCountdown(countdownTime: Long) {
        // Any positive value locks claiming and dims the button to 0.7. The label shows
        // formatCountdown of countdownTime + 1000, not of the raw value.
        if (countdownTime > 0) {
            canGetBox = false
            binding.boxBt.alpha = 0.7f
            binding.boxBt.setText(AppUtils.getString(R.string.live_get_box) + " (" + TimeUtils.formatCountdown(
                countdownTime + 1000
            ) + ")")
        } else {
            // Zero or a negative value unlocks claiming, restores full opacity and drops the time
            // suffix from the label.
            canGetBox = true
            binding.boxBt.alpha = 1.0f
            binding.boxBt.setText(AppUtils.getString(R.string.live_get_box))
        }
    }

    override fun initViews() {
        setupWindow()

        binding.boxTitle.text = liveBoxInfo.box_title
        binding.boxContent.text = liveBoxInfo.box_content

        ConfigHolder.config
            .loadImage(
                binding.boxImg,
                liveBoxInfo.box_img,
                null,
                null,
                null,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP,
                0
            )

        // Opens the rule page from the box's uri type and param through a weak reference to the
        // dialog context, then reports the click. The reported type is 2 when award_type is 1 and
        // 1 for any other value.
        binding.boxHelp.setOnClickListener(ClickListenerWrapper {
            JumpHelper.jumpByKey(
                WeakReference(context),
                liveBoxInfo.box_rule_uri_type,
                liveBoxInfo.box_rule_uri_param
            )
            TreasureBoxTracker.reportHelpClick(
                LiveRoomManager.getInstance().roomId,
                if (liveBoxInfo.award_type == 1) 2 else 1
            )
        })

        binding.boxBt.setOnClickListener(ClickListenerWrapper {
            // Clicks while locked are ignored without feedback. A null listener also makes the
            // click do nothing.
            if (canGetBox) {
                if (rewardReceiveListener != null) {
                    rewardReceiveListener!!.onRewardReceived()
                }
            }
        })


        // 初始化倒计时显示
        if (boxLeftSeconds > 0) {
            // With a zero or negative time the button keeps the text from its layout.
            updateCountdown(boxLeftSeconds)
        }



        binding.boxClose.setOnClickListener(ClickListenerWrapper {
            // The dialog is dismissed first. An exception from the close report is caught and
            // logged, so a reporting failure cannot stop the close.
            dismiss()

            try {
                TreasureBoxTracker.reportDialogCloseClick(
                    LiveRoomManager.getInstance().roomId,
                    if (liveBoxInfo.award_type == 1) 2 else 1
                )
            } catch (e: Exception) {
                Logger2.e("BoxTreasureBoxDialog", e.message)
            }
        })
    }
}

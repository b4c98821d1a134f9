/*
 * Reacts to VIP messages in session "911". A vip_free_usedup message opens a confirm dialog
 * showing the attachment's content. A SubscribeSuccessAttachment opens a success dialog after a
 * delay measured from VipManager.lastSyncTime, and refreshes VIP info first. canHandle tests the
 * message type enum, while handle dispatches on the attachment's class.
 */
package yx.glo.pala.thirds.nim.dealfactory.factory

import android.view.View
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.dialogs.ConfirmDialog2
import app.message.MessageHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum
import yx.glo.pala.component.msg.session.extension.SubscribeSuccessAttachment
import yx.glo.pala.component.msg.session.extension.VipFreeUsedUpAttachment
import yx.glo.pala.component.vip.VipSubscriptionActivity2
import yx.glo.pala.component.vip.dialog.VipSubscribeSuccessNoticeDialog
import yx.glo.pala.component.vip.help.VipManager
import yx.glo.pala.data.bean.vip.SubscribeSuccessBean

class VipSubscribeMessageDealer : MessageHandler {
    override fun canHandle(message: IMMessage): Boolean {
        if (message.sessionId == "911") {
            val clubMsgType = ClubMsgTypeEnum.getClubMsgTypeEnum(message)
            if (clubMsgType == ClubMsgTypeEnum.vip_free_usedup) {
                return true
            }

            if (message.attachment != null && message.attachment is SubscribeSuccessAttachment) {
                return true
            }
        }
        return false
    }

    override fun handle(message: IMMessage) {
        val attachment = message.attachment
        if (attachment != null) {
            if (attachment is VipFreeUsedUpAttachment) {
                // With no current activity the notice is dropped silently.
                ActivityStack.getCurrentActivity()?.let {
                    ConfirmDialog2(it).apply {
                        setContent(attachment.content)
                        // The single button only dismisses the dialog.
                        setPositiveButton(AppUtils.getString(R.string.iknow)) { v: View? ->
                            dismiss()
                        }
                    }.show()
                }
                return
            }

            if (attachment is SubscribeSuccessAttachment) {
                // Milliseconds since the last VIP sync.
                val timeSpan = System.currentTimeMillis() - VipManager.lastSyncTime
                // The coroutine runs on the main dispatcher, so the delay does not block and the
                // dialog is built on the UI thread.
                MainScope().launch {
                    // wait until at least 2 seconds have passed since the last VIP sync
                    val delayTime = if (timeSpan < 2000) 2000 - timeSpan else 2000L
                    // For example, a timeSpan of 500 gives a delay of 1500, while a timeSpan of
                    // 3000 gives the fixed 2000.
                    delay(delayTime)
                    // A null bean means nothing is shown after the wait.
                    attachment.bean?.let {
                        showSuccessDialog(it)
                    }
                }
            }

        }
    }

    private fun showSuccessDialog(bean: SubscribeSuccessBean) {
        // The refresh is started before the dialog is shown.
        VipManager.refreshVipInfo()
        // A VipSubscriptionActivity2 found on the stack by its class string is preferred,
        // otherwise the current activity is used.
        val activity = ActivityStack.findActivityByClassName(VipSubscriptionActivity2::class.java.toString()) ?: ActivityStack.getCurrentActivity()
        // The !! throws a NullPointerException when both lookups return null.
        VipSubscribeSuccessNoticeDialog(activity!!, bean).show()
    }
}

/*
 * Shows in-app top banners for messages in session "911". canHandle accepts a message with a
 * CustomTopGuideAttachment or one classified as custom_push. handle picks the banner by the
 * attachment's class and draws it on the current activity through NoticeViewManager. Any other
 * attachment class shows nothing.
 */
package yx.glo.pala.thirds.nim.dealfactory.factory

import com.common.other.activity.start.StartActivity
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.message.MessageHandler
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum
import yx.glo.pala.component.msg.session.extension.CustomPushAttachment
import yx.glo.pala.component.msg.session.extension.CustomTopGuideAttachment
import yx.glo.pala.component.web.activity.H5WebViewActivity
import yx.glo.pala.utils.notice.NoticeViewManager

class TopNotifyMessageDealer : MessageHandler {
    override fun canHandle(message: IMMessage): Boolean {
        // Messages from any other session are rejected before the attachment is examined.
        if (message.sessionId == "911") {
            if (message.attachment != null && message.attachment is CustomTopGuideAttachment) {
                return true
            }
            val clubMsgType = ClubMsgTypeEnum.getClubMsgTypeEnum(message)
            if (clubMsgType == ClubMsgTypeEnum.custom_push) {
                return true
            }
        }
        return false
    }

    override fun handle(message: IMMessage) {
        var activity = ActivityStack.getCurrentActivity()
        // No banner is shown over StartActivity or H5WebViewActivity.
        if (activity is StartActivity || activity is H5WebViewActivity) {
            return
        }
        // With no activity, or one that is finishing or destroyed, there is nothing to attach the
        // banner to.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (message.attachment is CustomPushAttachment) {
            val attachment = message.attachment as CustomPushAttachment
            if (attachment.topNotify != null) {
                // A null topNotify shows nothing. Otherwise showNotice gets the value 3000L.
                NoticeViewManager.getInstance().showNotice(activity, attachment.topNotify!!, 3000L)
            }
        } else if (message.attachment is CustomTopGuideAttachment) {
            val attachment = message.attachment as CustomTopGuideAttachment
            if (attachment.notify != null) {
                // A guide notice goes through showGuideNotice, which takes no time value.
                NoticeViewManager.getInstance().showGuideNotice(activity, attachment.notify)
            }
        }
    }
}

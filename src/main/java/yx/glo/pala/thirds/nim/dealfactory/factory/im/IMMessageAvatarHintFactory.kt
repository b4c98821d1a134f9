/*
 * Handles P2P messages that are not from an official id and are not audio or video calls. A gift
 * message with a non-empty magic_ball_list gets a delayed warn message in the same session. That
 * message lists the gift and every magic ball. Other gift messages get nothing. Every non-gift
 * message instead registers its session as a recent contact, but only when NewMsgManager is
 * enabled.
 */
package yx.glo.pala.thirds.nim.dealfactory.factory.im

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.message.MessageHandler
import app.call.MessageSender
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.msg.SimpleRecentContact
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum
import yx.glo.pala.component.msg.newmsg.manager.NewMsgManager
import yx.glo.pala.component.msg.session.extension.GiftAttachment
import yx.glo.pala.thirds.nim.bean.SystemMessageConfig

class IMMessageAvatarHintFactory : MessageHandler {
    override fun canHandle(message: IMMessage): Boolean {
        // getClubMsgTypeEnum is called once for each excluded call type.
        return message.sessionType == SessionTypeEnum.P2P
                && !SystemMessageConfig.isOfficialId(message.sessionId)
                && ClubMsgTypeEnum.getClubMsgTypeEnum(message) != ClubMsgTypeEnum.avchat_audio
                && ClubMsgTypeEnum.getClubMsgTypeEnum(message) != ClubMsgTypeEnum.avchat_video
    }

    override fun handle(message: IMMessage) {
        // The cast assumes every custom_gift message carries a GiftAttachment, and it throws
        // ClassCastException otherwise.
        if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.custom_gift) {
            (message.attachment as GiftAttachment).also { attachment ->
                if (attachment.magic_ball_list != null && attachment.magic_ball_list.size > 0) {
                    // The session id is passed both as a value and as a string, and the hint's
                    // time is the gift message's time plus one.
                    MessageSender.sendWarnParams(
                        MessageSender.WarnParamsFactory.createDelayedWarnParams(
                            message.sessionId,
                            "${message.sessionId}",
                            true,
                            buildGiftHintText(isIncomingMessage(message), attachment),
                            message.time + 1
                        ))
                }
            }
        } else {
            if (NewMsgManager.getInstance().isEnabled) {
                // The contact id and from-account are both the session id, and the nickname comes
                // from the message's fromNick.
                NewMsgManager.getInstance().recentContacts.addRecentContact(object : SimpleRecentContact() {
                    override fun getContactId(): String {
                        return message.sessionId
                    }

                    override fun getFromAccount(): String {
                        return message.sessionId
                    }

                    override fun getFromNick(): String {
                        return message.fromNick
                    }
                })
            }
        }
    }

    private fun isIncomingMessage(message: IMMessage): Boolean {
        // Only the In direction counts as received, so outgoing gifts use the sender-side names.
        return message.direct == MsgDirectionEnum.In
    }

    private fun buildGiftHintText(isReceive: Boolean, attachment: GiftAttachment): String {
        // A received gift reads "<send_nickname> " + gift_send_push + "<t_giftName>x<giftNum>" +
        // gift_magic_bao + "<ball t_giftName>x<n>, ..." for each ball. A sent gift has no nickname
        // and uses giftName and each ball's text.
        return buildString {
            append(if (isReceive) "${attachment.send_nickname} " else "")
            append(AppUtils.getString(R.string.gift_send_push))
            append(if (isReceive) "${attachment.t_giftName}x${attachment.giftNum}" else "${attachment.giftName}x${attachment.giftNum}")
            append(AppUtils.getString(R.string.gift_magic_bao))
            // Each ball adds a trailing ", ". removeSuffix strips only the last one, leaving two
            // balls as "Ax1, Bx2".
            attachment.magic_ball_list.forEach { gift ->
                append(if (isReceive) "${gift.t_giftName}x${gift.giftNum}, " else "${gift.text}x${gift.giftNum}, ")
            }
        }.removeSuffix(", ")
    }
}

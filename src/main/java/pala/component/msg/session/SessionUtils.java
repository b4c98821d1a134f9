/*
 * Static helpers around the NIM message service for one-to-one chats. They clear or delete
 * conversations, turn a recent contact's last message into a one-line list summary, build the
 * shared chat-screen customization, wire startup hooks, and open chat or call screens through
 * ChatFacade. Summaries start in getContactSummary, which handles text, tip and video itself and
 * hands attachment-bearing contacts to getMessageSummary, which branches on the attachment's
 * class.
 */
package pala.component.msg.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import chat.ChatFacade;

import app.contact.ContactProvider;

import app.jump.JumpHelper;

import app.call.MessageListenerHub;
import app.call.MessageSender;

import app.listener.ListenerCallback;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.component.msg.session.action.ChatVideoAction;
import yx.glo.pala.component.msg.session.action.TakePictureAction;
import yx.glo.pala.component.msg.session.extension.AVChatCustomAttachment;
import yx.glo.pala.component.msg.session.extension.CupidBoyAttachment;
import yx.glo.pala.component.msg.session.extension.CupidGirlAttachment;
import yx.glo.pala.component.msg.session.extension.CustomAttachParser;
import yx.glo.pala.component.msg.session.extension.CustomerServiceReviewAttachment;
import yx.glo.pala.component.msg.session.extension.DynamicGiftAttachment;
import yx.glo.pala.component.msg.session.extension.GiftAttachment;
import yx.glo.pala.component.msg.session.extension.GuideAvChatAttachment;
import yx.glo.pala.component.msg.session.extension.IMCustomAttachment;
import yx.glo.pala.component.msg.session.extension.IMTipsWarnAttachment;
import yx.glo.pala.component.msg.session.extension.IMWarnAttachment;
import yx.glo.pala.component.msg.session.extension.IMWarnPayAttachment;
import yx.glo.pala.component.msg.session.extension.IMWarnWordsAttachment;
import yx.glo.pala.component.msg.session.extension.LittleHelperMesAttachment;
import yx.glo.pala.component.msg.session.extension.ReviewAttachment;
import yx.glo.pala.component.msg.session.extension.TruthAttachment;
import yx.glo.pala.component.msg.session.extension.TruthQuestionAttachment;
import yx.glo.pala.component.msg.session.extension.TruthTipsAttachment;
import yx.glo.pala.thirds.nim.api.model.session.SessionCustomization;
import yx.glo.pala.thirds.nim.business.session.actions.BaseAction;
import yx.glo.pala.thirds.nim.business.session.actions.ImageAction;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;

public class SessionUtils {

    /**
     * Always treats the account as a P2P session: server history is cleared first, then every
     * listener in MessageListenerHub is told which account changed.
     */
    public static void clearSession(String account) {
        NIMClient.getService(MsgService.class).clearServerHistory(account, SessionTypeEnum.P2P);
        MessageListenerHub.getInstance().notifyListeners(account);
    }

    /**
     * Removes the entry from the recent list as a P2P session, then clears server history using
     * the contact's own session type rather than a fixed one.
     */
    public static void deleteRecentContact(RecentContact recent) {
        NIMClient.getService(MsgService.class).deleteRecentContact2(recent.getContactId(), SessionTypeEnum.P2P);
        NIMClient.getService(MsgService.class).clearServerHistory(recent.getContactId(), recent.getSessionType());
    }

    /**
     * Maps a recent contact to summary text by message type. msgAttach is only read in the custom
     * branch, so callers may pass null for other types. Any unmatched type or custom attachment
     * falls back to getMessageTypeText(0).
     */
    private static String getMessageSummary(RecentContact r, MsgAttachment msgAttach) {
        switch (r.getMsgType()) {
            case text:
                return r.getContent();
            case image:
                return AppUtils.getString(R.string.msg_type_img);
            case audio:
                return AppUtils.getString(R.string.msg_type_voice);
            case tip:
                List<String> ids = new ArrayList<String>();
                ids.add(r.getRecentMessageId());
                // Blocking lookup of the latest message by its uuid; if found, that message's own
                // content is shown, otherwise a generic tip label.
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(ids);
                if (msgs != null && msgs.size() > 0) {
                    return msgs.get(0).getContent();
                }
                return AppUtils.getString(R.string.msg_type_tip);
            case custom:

                //礼物消息
                if (msgAttach instanceof GiftAttachment) {
                    // Only reached for attachments that are also GiftAttachment instances, so the
                    // dynamic variant gets its own label while every other gift shares one.
                    if (msgAttach instanceof DynamicGiftAttachment) {
                        return MessageSender.getMessageTypeText(9);
                    } else {
                        return MessageSender.getMessageTypeText(1);
                    }
                }

                //谈真心消息
                if (msgAttach instanceof TruthAttachment
                        || msgAttach instanceof TruthQuestionAttachment
                        || msgAttach instanceof TruthTipsAttachment) {
                    return MessageSender.getMessageTypeText(3);
                }

                //警示语消息
                if (msgAttach instanceof IMWarnPayAttachment
                        || msgAttach instanceof IMWarnWordsAttachment) {

                    // Pay and word warnings yield an empty summary. They are tested before
                    // IMWarnAttachment, so an attachment matching both takes this branch.
                    return "";

                } else if (msgAttach instanceof IMWarnAttachment) {
                    IMWarnAttachment att = (IMWarnAttachment) msgAttach;
                    // The external text is used only when the show flag is exactly 1 and the text
                    // is non-empty; any other combination falls back to the generic tips label.
                    if (att.getExternal_show() == 1
                            && !TextUtils.isEmpty(att.getExternal_str())) {
                        return att.getExternal_str();
                    } else {
                        return AppUtils.getString(R.string.msg_type_tips);
                    }

                } else if (msgAttach instanceof IMTipsWarnAttachment) {
                    return MessageSender.getMessageTypeText(5);
                } else if (msgAttach instanceof IMCustomAttachment) {
                    //自定义消息
                    IMCustomAttachment att = (IMCustomAttachment) msgAttach;
                    // Concatenates extend then msg with no separator; a null part is appended as
                    // the text "null" by Java string concatenation.
                    return att.getExtend() + att.getMsg();
                } else if (msgAttach instanceof AVChatCustomAttachment) {
                    AVChatCustomAttachment att = (AVChatCustomAttachment) msgAttach;
                    StringBuilder builder = new StringBuilder();
                    // Type 3 selects the audio label and every other type value gets the video
                    // label. Example: type 3 with msg "已取消" becomes audio label + localized
                    // cancelled text + "]". A null or empty msg leaves just the label and the
                    // bracket.
                    if (att.getType() == 3)
                        builder.append(AppUtils.getString(R.string.msg_type_audio));
                    else
                        builder.append(AppUtils.getString(R.string.msg_type_video));

                    String text = "";
                    if (!TextUtils.isEmpty(att.getMsg()))
                        text = att.getMsg();

                    // Only this exact literal is swapped for the localized cancelled string; other
                    // msg values are shown as received.
                    if (text.equals("已取消"))
                        text = AppUtils.getString(R.string.cancelled);

                    builder.append(text);
                    builder.append("]");
                    return builder.toString();
                } else if (msgAttach instanceof LittleHelperMesAttachment) {
                    //小助手消息
                    LittleHelperMesAttachment att = (LittleHelperMesAttachment) msgAttach;
                    return att.getSummary();
                } else if (msgAttach instanceof GuideAvChatAttachment){
                    return AppUtils.getString(R.string.msg_type_tips);
                } else if(msgAttach instanceof ReviewAttachment) {
                    return AppUtils.getString(R.string.msg_type_tips);
                } else if(msgAttach instanceof CustomerServiceReviewAttachment) {
                    return AppUtils.getString(R.string.msg_type_tips);
                }
                break;
            default:
                return MessageSender.getMessageTypeText(0);
        }
        return MessageSender.getMessageTypeText(0);
    }

    /**
     * Reads the "content" entry of the latest message's remote extension, found by uuid with a
     * blocking query. Returns null when no message is found, the extension is null or empty, or
     * the key is absent; a non-String value makes the cast throw ClassCastException.
     */
    public static String getRemoteContent(RecentContact recent) {
        final String uuid = recent.getRecentMessageId();
        List<String> uuids = new ArrayList<>(1);
        uuids.add(uuid);
        List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        if (messages != null && !messages.isEmpty()) {
            IMMessage message = messages.get(0);
            Map<String, Object> map = message.getRemoteExtension();
            if (map != null && !map.isEmpty()) {
                return (String) map.get("content");
            }
        }
        return null;
    }

    /**
     * Text returns raw content. Tip prefers the remote-extension content, else getMessageSummary's
     * tip lookup with a null attachment, which that branch never reads. Video uses a fixed label.
     * Any other attachment goes to getMessageSummary unless it is a cupid one. No attachment
     * yields an empty string.
     */
    public static String getContactSummary(RecentContact r) {

        if (r.getMsgType() == MsgTypeEnum.text) {
            return r.getContent();
        }

        if (r.getMsgType() == MsgTypeEnum.tip) {
            String remoteContent = getRemoteContent(r);
            return remoteContent == null ? getMessageSummary(r, null) : remoteContent;
        }

        if (r.getMsgType() == MsgTypeEnum.video) {
            return AppUtils.getString(R.string.message_video_2_48);
        }

        if (r.getAttachment() != null) {
            // Cupid attachments are caught here because getMessageSummary has no branch for them
            // and would return its generic fallback.
            if (r.getAttachment() instanceof CupidBoyAttachment
                || r.getAttachment() instanceof CupidGirlAttachment) {
                return AppUtils.getString(R.string.cupid_msg_item_tips);
            }
            return getMessageSummary(r, r.getAttachment());
        }

        return "";
    }

    private static SessionCustomization sessionCustomization;

    /**
     * Builds the customization on the first call and returns the same cached instance afterward,
     * so every chat screen using it shares one actions list holding take-picture, image and video
     * actions in that order.
     */
    public static SessionCustomization getSessionCustomization() {
        if (sessionCustomization == null) {
            sessionCustomization = new SessionCustomization() {

                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    return null;
                }

                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }
            };

            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new TakePictureAction());
            actions.add(new ImageAction());
            actions.add(new ChatVideoAction());
            sessionCustomization.actions = actions;
            sessionCustomization.withSticker = true;
        }

        return sessionCustomization;
    }

    /**
     * Registers CustomAttachParser with the message service first, so custom payloads are decoded
     * into the attachment classes that getMessageSummary tests for, then installs the chat hooks.
     */
    public static void init() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        initReserved();
        registerMsgCallback();
        registerActionListener();
    }

    private static void registerActionListener() {
        ChatFacade.registerListener(new ListenerCallback() {

        });
    }

    private static void initReserved() {

    }

    //注册聊天界面回调
    private static void registerMsgCallback() {
        // Registers avatar handlers for the chat screen: a tap opens the sender's profile and a
        // long press does nothing.
        ChatFacade.addObserver(new ContactProvider() {
            @Override
            public void onAvatarClick(Context context, IMMessage message) {
                // Expects the sender account to be a decimal integer string; Integer.valueOf
                // throws NumberFormatException otherwise.
                JumpHelper.openUserInfo(context, Integer.valueOf(message.getFromAccount()),null);
            }

            @Override
            public void onAvatarLongClick(Context context, IMMessage message) {

            }
        });
    }


    /**
     * All four start methods fix the session type to P2P and forward to ChatFacade, passing anchor
     * and source through; startChatAt also hands over a position.
     */
    public static void startChat(Context activity, String account, IMMessage anchor, String source) {
        ChatFacade.sendMessage(activity,account, SessionTypeEnum.P2P, anchor, source);
    }

    public static void startChatAt(Context activity, String account, IMMessage anchor, String source, int position) {
        ChatFacade.sendMessageWithExtra(activity, account, SessionTypeEnum.P2P, anchor, source, position);
    }

    public static void startAvChat(Context activity, String account, IMMessage anchor, String source, AgoraAVChatType chatType) {
        ChatFacade.sendMessageWithType(activity,account, SessionTypeEnum.P2P,anchor, source,chatType);
    }

    /**
     * Unlike startAvChat, which goes through ChatFacade.sendMessageWithType, this calls
     * ChatFacade.startAvChat directly with the chosen call type.
     */
    public static void startAvCall(Context activity, String account, IMMessage anchor, String source, AgoraAVChatType chatType) {
        ChatFacade.startAvChat(activity, account, SessionTypeEnum.P2P, anchor, source, chatType);
    }
}

/*
 * Classifies an IM SDK message into a finer app-level type, with each constant pairing an int code
 * and a log-friendly tip. getClubMsgTypeEnum(IMMessage) reads the SDK message type and attachment
 * and hands both to a private resolver. That resolver maps built-in SDK types one-to-one and
 * splits custom messages by the attachment's runtime class. isBarMessage builds on the same lookup
 * to test for the three burn-after-reading variants. The lookups keep no state, so calls can come
 * in any order.
 */
package yx.glo.pala.component.msg.constant;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import yx.glo.pala.component.msg.session.extension.AVChatCustomAttachment;
import yx.glo.pala.component.msg.session.extension.AppRatingAttachment;
import yx.glo.pala.component.msg.session.extension.BlockedAccountAttachment;
import yx.glo.pala.component.msg.session.extension.CupidBoyAttachment;
import yx.glo.pala.component.msg.session.extension.CupidGirlAttachment;
import yx.glo.pala.component.msg.session.extension.CupidRewardAttachment;
import yx.glo.pala.component.msg.session.extension.CustomDialogAttachment;
import yx.glo.pala.component.msg.session.extension.CustomPushAttachment;
import yx.glo.pala.component.msg.session.extension.DynamicGiftAttachment;
import yx.glo.pala.component.msg.session.extension.GameCompensationAttachment;
import yx.glo.pala.component.msg.session.extension.GiftAttachment;
import yx.glo.pala.component.msg.session.extension.GuideAvChatAttachment;
import yx.glo.pala.component.msg.session.extension.IMTipsWarnAttachment;
import yx.glo.pala.component.msg.session.extension.IMWarnAttachment;
import yx.glo.pala.component.msg.session.extension.IMWarnPayAttachment;
import yx.glo.pala.component.msg.session.extension.IMWarnWordsAttachment;
import yx.glo.pala.component.msg.session.extension.LittleHelperMesAttachment;
import yx.glo.pala.component.msg.session.extension.PkCallTipsAttachment;
import yx.glo.pala.component.msg.session.extension.SystemBoxAwardAttachment;
import yx.glo.pala.component.msg.session.extension.SystemMsgJumpAttachment;
import yx.glo.pala.component.msg.session.extension.SystemTipsAttachment;
import yx.glo.pala.component.msg.session.extension.TruthAttachment;
import yx.glo.pala.component.msg.session.extension.TruthQuestionAttachment;
import yx.glo.pala.component.msg.session.extension.TruthTipsAttachment;
import yx.glo.pala.component.msg.session.extension.VipBuySuccessAttachment;
import yx.glo.pala.component.msg.session.extension.VipFreeUsedUpAttachment;

public enum ClubMsgTypeEnum {

    /**
     * The -1 code marks a message whose SDK type the resolver does not test, and it is the
     * fallback returned at the end of the private lookup.
     */
    undef(-1, "Unknown"),
    text(0, ""),
    image(1, "图片"),
    audio(2, "语音"),
    video(3, "视频"),
    location(4, "位置"),
    notification(5, "通知消息"),
    file(6, "文件"),
    avchat(7, "音视频通话"),
    avchat_audio(8, "音频通话"),
    avchat_video(9, "视频通话"),
    tip(10, "提醒消息"),
    custom(100, "自定义消息"),

    custom_gift(1001, "礼物消息"),
    custom_truth_request(1002, "秘密真心话,发起"),
    custom_truth_question(1003, "秘密真心话,问答"),
    custom_system_tips(1005, "系统提示金币，豆，亲密度变化通知"),

    custom_bar_text(1006, "阅后即焚，文本"),
    custom_bar_audio(1007, "阅后即焚，语音"),
    custom_bar_image(1008, "阅后即焚，图片"),
    custom_warn(1009, "IM警告消息"),
    custom_tips(1010, "IM提示消息"),
    custom_huati(1011, "趣味话题"),
    custom_kefu(1012, "客服消息"),
    custom_dynamic_gift(1013, "动态礼物消息"),
    custom_dynamic_comment(1014, "动态评论消息"),
    custom_push(1015, "推送消息"),
    custom_dialog(1016, "推送弹窗"),

    /**
     * Declared after the 1001–1016 block but coded 999, so declaration order and code order differ
     * here and again for 1035 and 1036 below; compare codes through getValue rather than ordinal.
     */
    custom_truth_tips(999, "真心话"),
    vip_bug_success(1026, "vip购买成功"),
    vip_free_usedup(1027, "vip免费5条数已用完"),
    cupid_reward_tips(1028, "丘比特奖励"),
    cupid_boy(1029, "丘比特"),
    cupid_girl(1030, "丘比特"),
    tp_video_reward(1031, "激励视频奖励"),
    little_helper(1032, "小助手"),
    system_box_reward(1033, "系统任务奖励发放"),
    /**
     * Coded 1036 but declared before 1035; the resolver picks it over system_box_reward when the
     * attachment carries a greeting list.
     */
    system_box_reward_guide(1036, "系统任务奖励发放+引导"),
    blocked_account(1035, "封号弹层"),
    im_guide_avchat(1037, "引导1v1"),
    av_tran_tips(1038, "实时翻译提示"),
    game_compensation(1039, "游戏亏损补偿"),
    pk_call_tips(1040, "pk中电话提醒"),
    app_rating(1041, "评价"),
    app_h5_dialog(1042, "H5弹层");

    /**
     * 消息类型的值
     */
    private final int value;

    /**
     * 消息发送端Log 友好型 tip
     */
    final String sendMessageTip;

    ClubMsgTypeEnum(int value, String sendMessageTip) {
        this.value = value;
        this.sendMessageTip = sendMessageTip;
    }

    /**
     * IMMessage获取 ClubMsgTypeEnum
     *
     * @param message IMMessage
     * @return ClubMsgTypeEnum
     */
    public static ClubMsgTypeEnum getClubMsgTypeEnum(IMMessage message) {
        // The message must not be null, since both getters are called on it before any check; a
        // null message type resolves to undef.
        return getClubMsgTypeEnum(message.getMsgType(), message.getAttachment());
    }

    /**
     * Resolves the type through the same lookup and returns true only when it is custom_bar_audio,
     * custom_bar_image or custom_bar_text.
     */
    public static boolean isBarMessage(IMMessage message) {
        ClubMsgTypeEnum clubMsgTypeEnum = getClubMsgTypeEnum(message);
        return clubMsgTypeEnum == custom_bar_audio
            || clubMsgTypeEnum == custom_bar_image
            || clubMsgTypeEnum == custom_bar_text;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Checks run top to bottom and the first match wins, so for custom messages a class matched
     * earlier shadows any later test it would also pass; add new attachment checks with that order
     * in mind.
     */
    private static ClubMsgTypeEnum getClubMsgTypeEnum(MsgTypeEnum mte, MsgAttachment attachment) {
        // Built-in SDK types are compared by identity, so a null type matches none of them and
        // falls through to undef.
        if (mte == MsgTypeEnum.text) {
            return text;
        }
        if (mte == MsgTypeEnum.image) {
            return image;
        }
        if (mte == MsgTypeEnum.audio) {
            return audio;
        }
        if (mte == MsgTypeEnum.video) {
            return video;
        }
        if (mte == MsgTypeEnum.location) {
            return location;
        }
        if (mte == MsgTypeEnum.notification) {
            return notification;
        }
        if (mte == MsgTypeEnum.file) {
            return file;
        }
        if (mte == MsgTypeEnum.tip) {
            return tip;
        }
        // A null attachment skips every class test and falls through to the plain custom constant.
        if (mte == MsgTypeEnum.custom) {
            //自定义消息需要进行细分
            if (attachment != null) {
                if (attachment instanceof GiftAttachment) {
                    // Nested inside the gift test so that a DynamicGiftAttachment which also
                    // passes the GiftAttachment test gets the more specific constant; any other
                    // gift attachment returns custom_gift.
                    if (attachment instanceof DynamicGiftAttachment) {
                        return custom_dynamic_gift;
                    }
                    return custom_gift;
                }
                if (attachment instanceof TruthAttachment) {
                    return custom_truth_request;
                }
                if (attachment instanceof TruthQuestionAttachment) {
                    return custom_truth_question;
                }
                if (attachment instanceof SystemTipsAttachment) {
                    return custom_system_tips;
                }
                if (attachment instanceof CustomPushAttachment) {
                    return custom_push;
                }
                if (attachment instanceof CustomDialogAttachment) {
                    return custom_dialog;
                }
                // 收到的IMWarn消息
                if (attachment instanceof IMWarnPayAttachment
                    || attachment instanceof IMWarnWordsAttachment || attachment instanceof IMWarnAttachment) {
                    return custom_warn;
                }
                if (attachment instanceof IMTipsWarnAttachment) {
                    return custom_tips;
                }
                if (attachment instanceof AVChatCustomAttachment) {
                    // 类型 3 为音频通话
                    if (((AVChatCustomAttachment) attachment).getType() == 3) {
                        return avchat_audio;
                    } else {
                        // Any call type other than 3, for example 0 or 2, lands here as
                        // avchat_video.
                        return avchat_video;
                    }
                }
                if (attachment instanceof TruthTipsAttachment){
                    return custom_truth_tips;
                }
                if (attachment instanceof VipBuySuccessAttachment){
                    return vip_bug_success;
                }
                if (attachment instanceof VipFreeUsedUpAttachment){
                    return vip_free_usedup;
                }
                if (attachment instanceof CupidRewardAttachment){
                    return cupid_reward_tips;
                }
                if (attachment instanceof CupidBoyAttachment){
                    return cupid_boy;
                }
                if (attachment instanceof CupidGirlAttachment){
                    return cupid_girl;
                }
                if (attachment instanceof LittleHelperMesAttachment){
                    return little_helper;
                }
                if (attachment instanceof SystemBoxAwardAttachment){
                    // getBean() must be non-null here or the call throws; a greeting list that
                    // exists, even an empty one, selects the guide variant 1036, while a null list
                    // gives plain 1033.
                    if (((SystemBoxAwardAttachment)attachment).getBean().getGreeting_list() != null){
                        return system_box_reward_guide;
                    } else {
                        return system_box_reward;
                    }
                }
                if (attachment instanceof BlockedAccountAttachment){
                    return blocked_account;
                }
                if (attachment instanceof GuideAvChatAttachment){
                    return im_guide_avchat;
                }
                if (attachment instanceof GameCompensationAttachment){
                    return game_compensation;
                }

                if (attachment instanceof PkCallTipsAttachment){
                    return pk_call_tips;
                }

                if (attachment instanceof AppRatingAttachment){
                    return app_rating;
                }
                if (attachment instanceof SystemMsgJumpAttachment){
                    return app_h5_dialog;
                }
            }
            // Reached for a custom message with a null attachment or with an attachment whose
            // class matched none of the tests above.
            return custom;
        }
        // Any SDK type not tested above, null included, returns undef; avchat, avchat_audio and
        // avchat_video can only be reached through the custom branch.
        return undef;
    }
}

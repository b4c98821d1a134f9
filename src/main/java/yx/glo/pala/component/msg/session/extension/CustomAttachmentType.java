/*
 * Defines the numeric type codes that each attachment class passes to its CustomAttachment base
 * constructor, one int per kind of custom message: chat text, gifts, warnings and tips, PK
 * actions, call and system notices, feed comments and gifts, pushes and service reviews. Fields of
 * an interface are implicitly public static final, so each name is a compile-time constant inlined
 * wherever it is used. No two constants here share a value, so each code maps back to a single
 * name.
 */
package yx.glo.pala.component.msg.session.extension;

public interface CustomAttachmentType {
    /**
     * Passed by DefaultCustomAttachment, which keeps the raw JSON payload as a string.
     */
    int Text = 0;//默认类型

    /**
     * Passed by the no-argument GiftAttachment constructor; subclasses pass another code through
     * its int constructor.
     */
    int Gift = 2;//礼物

    //真心话
    int Truth_Request = 4;
    int Truth_Question = 5;

    //IM收费提示
    int Im_Warn_Pay = 10;
    //敏感词警告
    int Im_Warn_Filter_Words = 11;
    //警告消息
    int Im_Warn = 12;
    /**
     * Passed by IMTipsWarnAttachment.
     */
    int Im_Tips_Quwei = 13;
    //IM提示
    int Im_Tips_Toast = 16;
    //IM--音频
    int Audio = 19;
    //IM--图片
    int Image = 18;
    //IM-提示
    int Tips = 20;
    //IM--视频
    int Video = 21;

    //IM提示
    int Im_guide_av = 517;

    //IM评价
    int Im_review = 519;

    //PK邀请接收
    int PK_Invited = 40;

    //PK拒绝
    int PK_Refuse = 41;

    //PK重连
    int PK_reconnection = 48;

    //PK取消随机匹配
    int PK_Random_Cancel = 44;

    int System_AGORA_AVChat = 234;

    //音视频电话弹窗
    int System_AVChat_Dialog = 231;

    int System_Coin_Bean = 201;

    //挂断音视频电话
    int System_Avchat_Hangup = 203;

    //金币不足
    int System_Avchat_Coin_Not_Enough = 205;

    //视频遮罩
    int System_Avchat_video_mask = 266;

    //等级
    int System_Level_Me = 202;

    int System_Avchat_Click_Receive = 237;

    int System_set_Receive = 223;

    //同意连麦
    int System_AlleLor_Accept = 225;

    //拒绝连麦
    int System_AlleLor_Refuse = 224;

    //结束连麦
    int System_AlleLor_End = 226;

    int System_VideoPA_Tips = 210;
    int System_Boy_Upgrade_Tips = 208;

    int System_Girl_Upgrade_Tips = 209;

    int System_coin_change = 198;

    int System_Mission_Incoming = 218;

    int System_Mission_Incoming_End = 219;

    int System_Top_Guide = 447;

    //丘比特
    int System_Cupid_Boy = 271;
    int System_Cupid_Girl = 270;
    int System_Cupid_Success = 272;

    int System_IM_Warn = 216;

    int System_IM_Tips = 232;

    //动态评论、动态礼物
    int Dynamic_Comment = 400;
    /**
     * Passed by DynamicGiftAttachment; because that class extends GiftAttachment, payloads of this
     * code fill all the gift fields too.
     */
    int Dynamic_Gift = 401;

    int av_tran_opposite = 239;

    int System_Avchat_like = 247;

    int System_Avchat_follow = 248;
    int gameLossCompensationDialog = 251;

    //系统推送通知
    int System_push_custom = 404;

    int New_Customer_Service = 678;
    //客服评价
    int Customer_Service_Review = 679;


    int System_Avchat_Pay_Tip = 409;
    /**
     * Passed by SystemBoxAwardAttachment.
     */
    int System_Avchat_Box_Reward = 408;
    int System_Avchat_Box_Reward_guide = 422;

    int System_task_tips = 407;
    int System_AVChat_Msg = 222;

    int System_Video_Error_Tips = 281;

    //小助手
    int little_helper = 280;

    //封禁账号
    int blocked_account = 290;

    //任务弹窗Dialog
    int System_Task_Dialog = 405;

    //日志上报
    int System_logan_upload = 360;

    //订阅成功发送消息
    int System_subscribe_success = 365;

    //聊天弹窗
    int System_Avchat_tips = 420;

    //VIP购买成功
    int System_Vip_BuySuccess = 261;
    int System_Vip_FreeUsedUp = 262;

    //应用内好评弹窗
    int app_rating = 449;

    /**
     * Passed by IMCustomAttachment.
     */
    int System_im_custom = 300;
    //贵族通知
    int noble_notice = 200101;
    //今日任务，弹窗
    int today_task_tips = 430;

    int System_im_Truth_Tips = 999;

    int System_AVChat_Judge = 1228;

    int app_h5_dialog = 451;
    int pkAvChatTipsDialog = 518;
}

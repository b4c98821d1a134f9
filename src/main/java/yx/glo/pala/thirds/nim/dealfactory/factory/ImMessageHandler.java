/*
 * Reacts to incoming IM messages about calls and matching. canHandle accepts two kinds: system-tip
 * messages from session "911" whose tip type is one of ten listed values, and any audio or video
 * chat message. handle sorts those messages by tip type. Depending on the type it starts a match,
 * hangs up the current call and offers payment, shows a rating or notice dialog, passes missions
 * to MissionDispatcher, or updates the open call screen. The class keeps no fields of its own.
 * Every step reads shared singletons such as AgoraAVChatManager, ActivityStack and SdkConfig, and
 * the two private HTTP helpers chain from the call-ending path into the coupon and match flow.
 */
package yx.glo.pala.thirds.nim.dealfactory.factory;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import app.analytics.events.VideoChatEvents;
import app.avchat.ui.ConfirmDialog;
import app.avchat.ui.NotEnoughAppDialog;
import app.dialogs.ConfirmDialog2;
import app.jump.JumpHelper;
import app.listener.DialogListener;
import com.mt.logan.LogUtils;
import app.message.MessageHandler;
import app.dialog2.RatingDialog;
import app.storage.SettingKeys;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.AvLog;
import app.util.Logger2;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import http.ApiClient;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import app.time.TimeUtils;

import org.jetbrains.annotations.NotNull;

import sdk.SdkConfig;

import yx.glo.pala.R;
import yx.glo.pala.component.avchat.AgoraAVChatActivity;
import yx.glo.pala.component.common.AppConstants.P2PChatPageType;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.ActivityStack2;
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum;
import yx.glo.pala.component.msg.session.extension.AVChatCustomAttachment;
import yx.glo.pala.component.msg.session.extension.SystemTipsAttachment;
import app.pala.component.newpay.AppPayDialogActivity;
import yx.glo.pala.component.vip.VipPromotionDialog;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.event.HomePageResetCouponTimerEvent;
import yx.glo.pala.data.bean.http.AddCouponResponse;
import yx.glo.pala.data.bean.http.FreeVideoCouponResponse;
import yx.glo.pala.thirds.av.old.match.MatchManager;
import yx.glo.pala.thirds.av.old.match.activity.MissionMatchActivity;
import yx.glo.pala.thirds.av.old.mission.Mission2MatchData;
import yx.glo.pala.thirds.av.old.mission.MissionDispatcher;
import yx.glo.pala.thirds.rtc.avchat.constant.AvHangupType;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager;
import yx.glo.pala.thirds.rtc.avchat.helper.AvChatState;

/**
 * Holds no state, so any instance behaves the same. Everything it decides comes from the message
 * and from global singletons.
 */
public class ImMessageHandler implements MessageHandler {

    /**
     * Asks the server to grant a mission coupon. It is reached only from the confirm button of the
     * dialog that checkFreeVideoCoupon shows.
     */
    private void addMissionCoupon(){
        HashMap<String,String> param = AppUtils.getCommonParams();
        ApiClient.get2(DomainConfig.prefixApiUrl("/social/mission/add_coupon"), new RequestParams(param), new JSONHttpResponseHandler(AddCouponResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response){
                // Posted before the result is checked, so listeners reset their coupon timer even
                // when the server refuses the coupon.
                EventBus.getDefault().post(new HomePageResetCouponTimerEvent());
                // A result of 1 opens MissionMatchActivity with "4" under settingKeyS. Any other
                // result shows the server's message as a toast.
                if (response.getResult() == 1){
                    // Resolved through getCurrentActivity so a pay dialog on top does not become
                    // the launch context. If no activity is found, nothing starts and no toast is
                    // shown.
                    Activity currentActivity = getCurrentActivity();
                    if (currentActivity != null) {
                        Intent intent = new Intent(currentActivity, MissionMatchActivity.class);
                        intent.putExtra(SettingKeys.settingKeyS, "4");
                        currentActivity.startActivity(intent);
                    }
                }else {
                    AppUtils.showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable throwable){
                // On a network failure only a toast appears, and the timer-reset event is not
                // posted.
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
            }
        });
    }

    /**
     * Fetches the free-video coupon counts and picks one of three outcomes. Example: can_award 2
     * with free 0 shows the offer dialog; free 3 opens the match screen whatever can_award is;
     * can_award 0 with free 0 does nothing.
     */
    private void checkFreeVideoCoupon(){
        HashMap<String,String> param = AppUtils.getCommonParams();
        ApiClient.get2(DomainConfig.prefixApiUrl("/u/bag/getFreeVideoNum"), new RequestParams(param), new JSONHttpResponseHandler(FreeVideoCouponResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response){
                super.onSuccess(response);
                // The cast assumes the response object is of the class given to the handler's
                // constructor.
                FreeVideoCouponResponse freeVideoCouponResponse = (FreeVideoCouponResponse) response;
                Activity activity = getCurrentActivity();

                // Short-circuiting means getData() is read only after the result equals 1, so a
                // failed result never dereferences the data.
                if (response.getResult() == 1 && freeVideoCouponResponse.getData().getCan_award_coupon_num() > 0 && freeVideoCouponResponse.getData().getFree_num() == 0){
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        // Cancelling this dialog does nothing. Only confirming goes on to claim
                        // the coupon.
                        new ConfirmDialog(activity, AppUtils.getString(R.string.av_have_freecoupon), new DialogListener() {
                            @Override
                            public void onCancel(){
                            }

                            @Override
                            public void onConfirm(@NotNull String type){
                                addMissionCoupon();
                            }
                        }).show();
                    }
                }else if (response.getResult() == 1 && freeVideoCouponResponse.getData().getFree_num() > 0 && activity != null){
                    // This branch checks only that the activity is not null, not whether it is
                    // finishing or destroyed.
                    Intent intent = new Intent(activity, MissionMatchActivity.class);
                    intent.putExtra(SettingKeys.settingKeyS, "4");
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Throwable throwable){
                super.onFailure(throwable);
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
            }
        });
    }

    /**
     * Returns the top activity, or the one ActivityStack finds behind it when the top is
     * AppPayDialogActivity. It steps back only once, and the result can be null.
     */
    private Activity getCurrentActivity(){
        Activity currentActivity = ActivityStack.getCurrentActivity();
        if (currentActivity != null && currentActivity instanceof AppPayDialogActivity) {
            currentActivity = ActivityStack.findPreviousActivity(currentActivity);
        }
        return currentActivity;
    }

    @Override
    public boolean canHandle(@NotNull IMMessage message){
        // A "911" system tip with an unlisted type does not return here. It falls through to the
        // chat-type check below, which fails because its type is custom_system_tips, so the method
        // answers false.
        if (message.getSessionId().equals("911")
                && ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.custom_system_tips) {
            // The cast assumes every custom_system_tips attachment is a SystemTipsAttachment. Any
            // other attachment type would throw ClassCastException.
            SystemTipsAttachment systemTipsAttachment = (SystemTipsAttachment) message.getAttachment();
            return systemTipsAttachment.getTipsType() == 234 || systemTipsAttachment.getTipsType() == 203 || systemTipsAttachment.getTipsType() == 1228 || systemTipsAttachment.getTipsType() == 205 || systemTipsAttachment.getTipsType() == 231 || systemTipsAttachment.getTipsType() == 218 || systemTipsAttachment.getTipsType() == 219 || systemTipsAttachment.getTipsType() == 210 || systemTipsAttachment.getTipsType() == 222 || systemTipsAttachment.getTipsType() == 239;
        }
        return ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.avchat_audio || ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.avchat_video;
    }

    @Override
    public void handle(@NotNull IMMessage message){
        // Repeats the test from canHandle. A message that matches neither branch leaves handle
        // with no effect.
        if (message.getSessionId().equals("911")
                && ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.custom_system_tips) {
            final SystemTipsAttachment systemTipsAttachment = (SystemTipsAttachment) message.getAttachment();
            // Type 234 starts a match only when rt_id is non-empty. Any exception from the match
            // manager is logged and swallowed.
            if (systemTipsAttachment.getTipsType() == 234) {
                try {
                    AvLog.log("agoMatch", "234:" + systemTipsAttachment);
                    if (!TextUtils.isEmpty(systemTipsAttachment.getRt_id())) {
                        MatchManager.Companion.getInstance().startMatch(systemTipsAttachment.getRt_id());
                    }
                } catch (Exception e) {
                    Logger2.getInstance().error(e);
                }
            } else if (systemTipsAttachment.getTipsType() == 203) {
                // Type 203 acts only when its rt_id is the one AgoraAVChatManager reports through
                // isRtId. Messages for other sessions are only logged.
                AvLog.log("agoMatch", "203-->time:" + TimeUtils.formatTime(message.getTime()) + ",content:" + systemTipsAttachment);
                if (AgoraAVChatManager.getInstance().isRtId(systemTipsAttachment.getRt_id())) {
                    AvLog.log("agoMatch", "hangup--> 203 isSameSession");
                    // Read before hangup so the pay flows below use the value from during the
                    // call. It is final so the listener and lambdas can capture it.
                    final boolean isSpecialScene = AgoraAVChatManager.getInstance().isSpecialScene();
                    AgoraAVChatManager.getInstance().hangup(true, AvHangupType.HANGUP_IM_203);
                    // Users whose sex value is 2 only get the server message as a toast. Everyone
                    // else gets one of the payment prompts below.
                    if (UserLoginInfo.getInstance().getSex() == 2){
                        AppUtils.showToast(systemTipsAttachment.getMsg());
                    }else {
                        // If the top screen is the call or match activity, the dialog is hosted by
                        // the activity found behind it instead.
                        Activity activity = ActivityStack.getCurrentActivity();
                        if (activity instanceof AgoraAVChatActivity || activity instanceof MissionMatchActivity) {
                            activity = ActivityStack.findPreviousActivity(activity);
                        }

                        // Without a live host activity the call is still hung up, but no prompt
                        // appears.
                        if (activity == null) return;
                        if (activity.isFinishing() || activity.isDestroyed()) return;

                        // Type 1 with a non-empty AvChatState token shows NotEnoughAppDialog. Type
                        // 1 without a token opens the pay dialog directly. Any other type shows
                        // ConfirmDialog2 with the server message.
                        if (systemTipsAttachment.getType() == 1){
                            if (!TextUtils.isEmpty(AvChatState.Companion.getInstance().getToken())) {
                                try {
                                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                                        new NotEnoughAppDialog(activity, new DialogListener() {
                                            @Override
                                            public void onCancel(){
                                                // Cancelling leads to the free-coupon check only in
                                                // the special scene. Otherwise the dialog just
                                                // closes.
                                                if (isSpecialScene){
                                                    checkFreeVideoCoupon();
                                                }
                                            }

                                            @Override
                                            public void onConfirm(@NotNull String type){
                                                SdkConfig.Companion.getInstance().setScaleFactor(11);
                                                JumpHelper.showPayDialog(isSpecialScene, true);
                                            }
                                        }).show();
                                    }
                                } catch (WindowManager.BadTokenException e) {
                                    // show can still throw BadTokenException if the activity's
                                    // window is gone after the checks. The exception is logged and
                                    // no dialog appears.
                                    LogUtils.e("Dialog", "BadTokenException: activity失效，弹窗失败", e);
                                } catch (Exception e) {
                                    LogUtils.e("Dialog", "弹窗异常", e);
                                }
                            }else {
                                JumpHelper.openPayDialogWithAvChatTip(isSpecialScene);
                            }
                        }else {
                            try {
                                if (!activity.isFinishing() && !activity.isDestroyed()) {
                                    final ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(activity);
                                    // Tapping outside the dialog closes it, the same as the cancel
                                    // button.
                                    confirmDialog2.setCanceledOnTouchOutside(true);
                                    confirmDialog2.setMessage(systemTipsAttachment.getMsg());
                                    confirmDialog2.setPositiveButton(AppUtils.getString(R.string.pay), view -> {
                                        // The dialog is dismissed before the pay flow opens, so
                                        // the two are never shown together.
                                        confirmDialog2.dismiss();
                                        JumpHelper.openPayDialogWithAvChatTip(isSpecialScene);
                                    });
                                    confirmDialog2.setNegativeButton(AppUtils.getString(R.string.cancel), view -> confirmDialog2.dismiss());
                                    confirmDialog2.show();
                                }
                            } catch (WindowManager.BadTokenException e) {
                                LogUtils.e("Dialog", "BadTokenException: activity失效，弹窗失败", e);
                            } catch (Exception e) {
                                LogUtils.e("Dialog", "弹窗异常", e);
                            }
                        }
                    }
                }
            } else {
                // Type 1228 shows the rating dialog, but not while a VIP promotion dialog is
                // showing.
                if (systemTipsAttachment.getTipsType() == 1228) {
                    try {
                        if (VipPromotionDialog.isDialogShowing) {
                            return;
                        }
                        Activity activity = ActivityStack.getCurrentActivity();
                        // Comparing class names matches only AgoraAVChatActivity itself, not a
                        // subclass, unlike the instanceof tests used elsewhere.
                        if (activity != null && activity.getClass().toString().equals(AgoraAVChatActivity.class.toString())) {
                            activity = ActivityStack.findPreviousActivity(activity);
                        }
                        if (activity == null) return;
                        if (activity.isFinishing() || activity.isDestroyed()) return;
                        // The rating type, coupon count, data type, tuid, rt_id and comment type
                        // all come straight from the attachment.
                        new RatingDialog(activity, systemTipsAttachment.getRating_type(), systemTipsAttachment.getRating_coupon_num(), systemTipsAttachment.getDataType(), systemTipsAttachment.getTuid(), systemTipsAttachment.getRt_id(), systemTipsAttachment.getComment_type()).show();
                    } catch (Exception e) {
                        Logger2.getInstance().error(e);
                        // Returning here, like the early returns above, means the analytics report
                        // below runs only after the dialog was shown.
                        return;
                    }
                    try {
                        // Reports 1 when the thread count equals the BoyMatch page value and 2
                        // otherwise, with the rating type in both cases.
                        if (SdkConfig.Companion.getInstance().getThreadCount() == P2PChatPageType.BoyMatch.getValue()) {
                            VideoChatEvents.instance.reportReviewDialogShow(1, systemTipsAttachment.getRating_type());
                        } else {
                            VideoChatEvents.instance.reportReviewDialogShow(2, systemTipsAttachment.getRating_type());
                        }
                    } catch (Exception e) {

                    }
                } else {
                    // Type 205 prompts for payment only when no VIP dialog is showing, tuid is the
                    // current peer, and the manager is not ready.
                    if (systemTipsAttachment.getTipsType() == 205) {
                        AvLog.log("agoMatch", "205-->time:" + TimeUtils.formatTime(message.getTime()) + ",content:" + systemTipsAttachment);
                        // tuid is turned into a string by concatenation because isPeer takes a
                        // string.
                        if (!VipPromotionDialog.isDialogShowing && AgoraAVChatManager.getInstance().isPeer(systemTipsAttachment.getTuid() + "")) {
                            if (!AgoraAVChatManager.getInstance().isReady()) {
                                Activity activity = ActivityStack.getCurrentActivity();
                                if (activity instanceof AgoraAVChatActivity) {
                                    activity = ActivityStack.findPreviousActivity(activity);
                                }
                                if (ActivityStack2.isAlive(activity)){
                                    final ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(activity);
                                    confirmDialog2.setCanceledOnTouchOutside(true);
                                    confirmDialog2.setMessage(systemTipsAttachment.getMsg());
                                    confirmDialog2.setPositiveButton(AppUtils.getString(R.string.pay), view -> {
                                        confirmDialog2.dismiss();
                                        // isSpecialScene is read when the button is tapped, unlike
                                        // the 203 path, which captured it before hanging up.
                                        JumpHelper.openPayDialogWithAvChatTip(AgoraAVChatManager.getInstance().isSpecialScene());
                                    });
                                    confirmDialog2.setNegativeButton(AppUtils.getString(R.string.cancel), view -> confirmDialog2.dismiss());
                                    confirmDialog2.show();
                                }
                            }
                        }
                    } else {
                        if (systemTipsAttachment.getTipsType() == 231) {
                            try {
                                Activity activity = ActivityStack.getCurrentActivity();
                                // With no braces, only the reassignment depends on this test, and
                                // isAlive then covers null and dead activities.
                                if (activity != null && activity.getClass().toString().equals(AgoraAVChatActivity.class.toString()))
                                    activity = ActivityStack.findPreviousActivity(activity);
                                if (ActivityStack2.isAlive(activity)){
                                    final ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(activity);
                                    confirmDialog2.setMessage(systemTipsAttachment.getMsg());
                                    confirmDialog2.setNegativeButton(AppUtils.getString(R.string.iknow), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v){
                                            confirmDialog2.dismiss();
                                        }
                                    });
                                    confirmDialog2.show();
                                }
                            } catch (Exception e) {
                                Logger2.getInstance().error(e);
                            }
                        } else {
                            // Type 218 wraps the mission id as a string, plus its bizid, and hands
                            // them to MissionDispatcher.
                            if (systemTipsAttachment.getTipsType() == 218) {
                                //新任务下发
                                try {
                                    Mission2MatchData mission2MatchData = new Mission2MatchData();
                                    mission2MatchData.setMissionId(systemTipsAttachment.getId()+"");
                                    // TextUtils.isEmpty is true for null as well as "", so a
                                    // missing bizid is sent as an empty string.
                                    mission2MatchData.setBizid(TextUtils.isEmpty(systemTipsAttachment.getBizid())? "":systemTipsAttachment.getBizid());
                                    MissionDispatcher.Companion.getInstance().onMissionReceived(mission2MatchData);
                                } catch (Exception e) {
                                    Logger2.getInstance().error(e);
                                }
                            } else if (systemTipsAttachment.getTipsType() == 219) {
                                try {
                                    AvLog.log("agoMatch", "219-->time:" + TimeUtils.formatTime(message.getTime()) + ",content:" + systemTipsAttachment);
                                    // Type 219 removes the mission by its numeric id. Any failure
                                    // is logged rather than thrown.
                                    MissionDispatcher.Companion.getInstance().dismissMission(systemTipsAttachment.getId());
                                } catch (Exception e) {
                                    Logger2.getInstance().error(e);
                                }
                            } else {
                                // Type 210 is accepted by canHandle and takes no action here. Type
                                // 222 matches no branch in this chain, so it also ends with
                                // nothing done.
                                if (systemTipsAttachment.getTipsType() == 210) {

                                } else if (systemTipsAttachment.getTipsType() == 239){
                                    try {
                                        // Type 239 has an effect only when the call screen is on
                                        // top, where it receives tuid_stt_status. Otherwise the
                                        // message is ignored.
                                        Activity activity = ActivityStack.getCurrentActivity();
                                        if (activity instanceof AgoraAVChatActivity){
                                            ((AgoraAVChatActivity)activity).setAvTranState(systemTipsAttachment.getTuid_stt_status());
                                        }
                                    }catch (Exception e){
                                        Logger2.getInstance().error(e);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.avchat_audio
                   || ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.avchat_video) {
            // Runs for every audio or video chat message, even one whose rt_id does not match the
            // current call.
            AgoraAVChatManager.getInstance().releaseDialogs();

            // The cast assumes audio and video chat messages always carry an
            // AVChatCustomAttachment.
            AVChatCustomAttachment avChatChannelInfo = (AVChatCustomAttachment) message.getAttachment();
            AvLog.log("agoMatch", "avchat msg-->time:" + TimeUtils.formatTime(message.getTime()) + ",content:" + avChatChannelInfo);
            // Hangs up only when the message's rt_id is the current one. Here the first argument
            // is false, where the 203 path passes true.
            if (AgoraAVChatManager.getInstance().isRtId(avChatChannelInfo.getRt_id())){
                AvLog.log("agoMatch", "hangup-->manager receive avchat msg-->time:" + TimeUtils.formatTime(message.getTime()) + ",content:" + avChatChannelInfo);
                AgoraAVChatManager.getInstance().hangup(false, AvHangupType.HANGUP_IM_222);
            }
        }
    }

}

/*
 * Turns certain messages from session "911" into on-screen reactions: a task award dialog, a
 * reward dialog shown a second later, or a LiveData signal for task lists. canHandle accepts
 * custom_dialog, system_box_reward and system_box_reward_guide messages, plus custom_system_tips
 * messages whose tips type is 407 or 430. handle works out the message type again and branches on
 * it. handle does not check the session id itself.
 */
package yx.glo.pala.thirds.nim.dealfactory.factory;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.time.TimeUtils;

import app.message.MessageHandler;

import org.jetbrains.annotations.NotNull;

import dialog.BaseDialog;

import app.events2.LiveDataStore;

import app.util.AvLog;

import yx.glo.pala.component.avchat.AgoraAVChatActivity;
import yx.glo.pala.component.avchat.dialog.CommonRewardDialog;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.home.dialog.ObtainTaskAwardDialog;
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum;
import yx.glo.pala.component.msg.session.extension.CustomDialogAttachment;
import yx.glo.pala.component.msg.session.extension.SystemBoxAwardAttachment;
import yx.glo.pala.component.msg.session.extension.SystemTipsAttachment;
import yx.glo.pala.common.handler.DelayedTaskRunner;
import yx.glo.pala.data.bean.NimDialogInfo;
import yx.glo.pala.data.bean.UserLoginInfo;

public class DialogRewardMsgHandler implements MessageHandler {

    @Override
    public boolean canHandle(@NotNull IMMessage message) {
        // A message from any other session id is rejected, whatever its type.
        if (message.getSessionId().equals("911")) {
            if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.custom_dialog || ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.system_box_reward
                    || ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.system_box_reward_guide) {
                return true;
            }
            if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.custom_system_tips) {
                // The cast assumes every custom_system_tips message carries a
                // SystemTipsAttachment.
                SystemTipsAttachment attachment = ((SystemTipsAttachment) message.getAttachment());
                if (attachment.getTipsType() == 407 || attachment.getTipsType() == 430) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void handle(@NotNull IMMessage message) {
        if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.custom_dialog) {
            // The method returns before reading the attachment when there is no foreground
            // activity or it is finishing, so the message is dropped rather than kept for later.
            Activity activity = ActivityStack.getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            CustomDialogAttachment attachment = (CustomDialogAttachment) message.getAttachment();
            if (attachment == null) {
                return;
            }
            NimDialogInfo nimDialogInfo = attachment.getNimDialogInfo();
            if (nimDialogInfo == null) {
                return;
            }
            // The foreground activity is looked up again just before the dialog is built, and the
            // dialog is attached to that activity.
            Activity currentActivity = ActivityStack.getCurrentActivity();
            if (currentActivity != null && !currentActivity.isFinishing()) {
                ObtainTaskAwardDialog obtainTaskAwardDialog = new ObtainTaskAwardDialog(currentActivity);
                obtainTaskAwardDialog.setDialogInfo(nimDialogInfo);
                obtainTaskAwardDialog.show();
            }
        } else if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.system_box_reward) {
            // accepted, but nothing is shown for this type
        } else if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.system_box_reward_guide) {
            SystemBoxAwardAttachment attachment = (SystemBoxAwardAttachment) message.getAttachment();
            // The attachment is logged with the formatted message time before it is validated, so
            // empty rewards are logged too.
            AvLog.log("agoMatch", "408-->" + "time:" + TimeUtils.formatTime(message.getTime()) + ",content:" + attachment);
            // Nothing is scheduled when the bean is missing or its content list is null or empty.
            if (attachment.getBean() == null || attachment.getBean().getContent_list() == null || attachment.getBean().getContent_list().size() <= 0) {
                return;
            }
            // The runnable runs after 1000 ms. The activity is looked up at run time, so the
            // dialog goes to whatever screen is in front one second after the message arrives.
            DelayedTaskRunner.Companion.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity activity = ActivityStack.getCurrentActivity();
                    // No reward dialog is shown over AgoraAVChatActivity, or when there is no
                    // foreground activity or it is finishing or destroyed.
                    if (activity instanceof AgoraAVChatActivity || activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    int animType = attachment.getBean().getAnim_type();
                    // The dialog needs an anim_type of 4 or 0 and a login sex value of 2. For
                    // example, anim_type 4 with sex 1 shows nothing, and so does anim_type 3 with
                    // sex 2.
                    if ((animType == 4 || animType == 0) && UserLoginInfo.getInstance().getSex() == 2) {
                        BaseDialog dialog = new CommonRewardDialog(activity, attachment.getBean(), null);
                        // Any exception from show is printed and swallowed, so a failed show does
                        // not crash the delayed task.
                        try {
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, null, 1000);
        } else if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.custom_system_tips) {
            SystemTipsAttachment attachment = ((SystemTipsAttachment) message.getAttachment());
            if (attachment.getTipsType() == 407) {
                // postValue hands Boolean.TRUE to the observers of the "change_task" key on the
                // main thread. The value is only a signal, and 430 posts to "change_today_task" in
                // the same way.
                LiveDataStore.getInstance().getLiveData("change_task").postValue(Boolean.TRUE);
            } else if (attachment.getTipsType() == 430) {
                LiveDataStore.getInstance().getLiveData("change_today_task").postValue(Boolean.TRUE);
            }
        }

    }
}

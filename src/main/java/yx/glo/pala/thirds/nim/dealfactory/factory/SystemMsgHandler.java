/*
 * Acts on a range of system messages from session "911". It covers wallet updates, removing a
 * cupid message from a chat's local history, log upload for given dates, forced logout of a
 * blocked account, game compensation dialogs, PK call tips, rating prompts, jumps by key, level-up
 * dialogs and noble notices. canHandle picks messages by ClubMsgTypeEnum, by tips type 201, 202 or
 * 360, or by attachment class; handle branches the same way. Every UI branch uses the activity
 * returned by ActivityStack.getCurrentActivity(). The pkTipsShowing field is the only state, and
 * it is shared across calls on one instance.
 */
package yx.glo.pala.thirds.nim.dealfactory.factory;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.mt.logan.LoganEngine;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.lang.ref.WeakReference;
import java.util.List;

import app.live.dialog.PkCallTipsDialog;

import app.message.MessageHandler;

import org.jetbrains.annotations.NotNull;

import app.jump.JumpHelper;

import app.dialog2.UserUpgradeTipsDialog;

import app.compensation.CompensationDialog;

import app.login.LoginHelper;

import app.wallet.WalletFloatManager;

import app.review.AppReviewHelper;

import app.dialog2.VipLevelUpDialog;

import app.listener.DialogListener;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack;
import com.mt.sdk.core.utils.common.ActivityUtils;
import yx.glo.pala.component.game.ui.GameProcessWebActivity;
import yx.glo.pala.component.home.activity.LoginActivity;
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum;
import yx.glo.pala.component.msg.session.extension.AppRatingAttachment;
import yx.glo.pala.component.msg.session.extension.BlockedAccountAttachment;
import yx.glo.pala.component.msg.session.extension.BoyLevelUpAttachment;
import yx.glo.pala.component.msg.session.extension.GameCompensationAttachment;
import yx.glo.pala.component.msg.session.extension.NobleNoticeAttachment;
import yx.glo.pala.component.msg.session.extension.PkCallTipsAttachment;
import yx.glo.pala.component.msg.session.extension.SystemMsgJumpAttachment;
import yx.glo.pala.component.msg.session.extension.SystemTipsAttachment;
import yx.glo.pala.component.noble.NobleNoticeDialog;
import yx.glo.pala.component.vip.help.VipManager;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.ui.live.LiveOnActivity;
import yx.glo.pala.component.web.activity.H5WebViewActivity;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.vip.LevelUpBean;
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity;

public class SystemMsgHandler implements MessageHandler {

    /**
     * This is set to true once a PK tips dialog is shown and cleared only from that dialog's
     * onSkip. While it is true, later pk_call_tips messages are ignored.
     */
    private boolean pkTipsShowing = false;

    /**
     * An empty P2P message for the given account, with time 0, is used as the anchor for an
     * asynchronous query of up to five messages in the QUERY_OLD direction, with the boolean flag
     * passed as true.
     */
    private void removeCupidMessages(String id) {
        IMMessage anchor = MessageBuilder.createEmptyMessage(id, SessionTypeEnum.P2P, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 5, true).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> param) {
                // The results are scanned in order, and only the first cupid_boy or cupid_girl
                // message is deleted from chat history before the loop breaks.
                for (int i = 0; i < param.size(); i++) {
                    if (ClubMsgTypeEnum.getClubMsgTypeEnum(param.get(i)) == ClubMsgTypeEnum.cupid_boy || ClubMsgTypeEnum.getClubMsgTypeEnum(param.get(i)) == ClubMsgTypeEnum.cupid_girl) {
                        NIMClient.getService(MsgService.class).deleteChattingHistory(param.get(i));
                        param.remove(i);
                        break;
                    }
                }
            }

            // A failed query or an exception is ignored, so nothing is removed and no error is
            // raised.
            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    @Override
    public boolean canHandle(@NotNull IMMessage message) {

        if (message.getSessionId().equals("911")) {
            if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.custom_system_tips) {
                SystemTipsAttachment attachment = ((SystemTipsAttachment) message.getAttachment());
                // Tips types 201, 202 and 360 are handled here. Tips 407 and 430 come through the
                // same enum type but are left to other handlers.
                if (attachment.getTipsType() == 201
                        || attachment.getTipsType() == 202
                        || attachment.getTipsType() == 360) {
                    return true;
                }
            } else if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.blocked_account) {
                return true;
            } else if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.game_compensation) {
                return true;
            } else if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.pk_call_tips) {
                return true;
            } else if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.app_rating) {
                return true;
            } else if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.app_h5_dialog) {
                return true;
            } else if (message.getAttachment() instanceof BoyLevelUpAttachment) {
                return true;
            } else if (message.getAttachment() instanceof NobleNoticeAttachment) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handle(@NotNull IMMessage message) {
        if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.custom_system_tips) {

            SystemTipsAttachment attachment = ((SystemTipsAttachment) message.getAttachment());
            if (attachment.getTipsType() == 201) {
                // The bean and gold values from the attachment are passed as they are to the
                // wallet float manager.
                WalletFloatManager.Companion.getInstance().updateWalletValues(attachment.get_mybean()
                        , attachment.get_mygold());
            } else if (attachment.getTipsType() == 202) {
                // Only level_msg_type 1 removes cupid messages. The tuid is turned into a session
                // id by string concatenation, so a tuid of 12345 becomes "12345".
                if (attachment.getLevel_msg_type() == 1) {
                    removeCupidMessages("" + attachment.getTuid());
                }
            } else if (attachment.getTipsType() == 360) {
                // The upload runs only for a non-empty dates list, and any exception is printed
                // instead of thrown.
                try {
                    if (attachment.getDates() != null && attachment.getDates().size() > 0) {
                        LoganEngine.getInstance().uploadLogFiles(attachment.getDates());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.blocked_account) {
            BlockedAccountAttachment attachment = (BlockedAccountAttachment) message.getAttachment();
            Activity activity = ActivityStack.getCurrentActivity();
            // The user is logged out first. Then LoginActivity is started with the button text,
            // content, jump type and jump params from the attachment. The transition override
            // comes after startActivity so that it applies to that launch, and then the current
            // screen is finished.
            LoginHelper.getInstance().logout();
            Intent i = new Intent(activity, LoginActivity.class);
            i.putExtra(LoginActivity.BlockedAccountTag, "blocked_account");
            i.putExtra(LoginActivity.BlockedBtStr, attachment.getBtn_text());
            i.putExtra(LoginActivity.BlockedContent, attachment.getContent());
            i.putExtra(LoginActivity.BlockedUrlType, attachment.getJump_type());
            i.putExtra(LoginActivity.BlockedUrlParams, attachment.getJump_params());
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.slide_in_from_bottom,
                    R.anim.page_alpha_out);
            activity.finish();
        } else if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.game_compensation) {
            Activity activity = ActivityStack.getCurrentActivity();
            // On an H5 page, the dialog shows only when the enter URL is exactly "/game/home". It
            // also shows on the live, P2P chat or game-process screens; on any other screen the
            // compensation message is dropped.
            if (activity instanceof H5WebViewActivity) {
                if (((H5WebViewActivity) activity).getEnterUrl().equals("/game/home")) {
                    GameCompensationAttachment attachment = (GameCompensationAttachment) message.getAttachment();
                    CompensationDialog dialog = new CompensationDialog(activity, attachment.getBean());
                    dialog.show();
                }
            }else if (activity instanceof LiveOnActivity || activity instanceof P2PMessageActivity || activity instanceof GameProcessWebActivity){
                GameCompensationAttachment attachment = (GameCompensationAttachment) message.getAttachment();
                CompensationDialog dialog = new CompensationDialog(activity, attachment.getBean());
                dialog.show();
            }
        } else if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.pk_call_tips) {
            // A tip needs all of these: PK state, LiveOnActivity in front, a room that is not
            // interactive, and no PK tips dialog already showing.
            if (LiveRoomManager.getInstance().isPkState()) {
                Activity activity = ActivityStack.getCurrentActivity();
                if (activity instanceof LiveOnActivity && !LiveRoomManager.getInstance().isInteractive() && !pkTipsShowing) {
                    PkCallTipsAttachment attachment = (PkCallTipsAttachment) message.getAttachment();
                    // onRate does nothing. Only onSkip clears the flag, which lets the next
                    // pk_call_tips message show a dialog.
                    PkCallTipsDialog dialog = new PkCallTipsDialog(activity, attachment.getBean(), new DialogListener() {
                        @Override
                        public void onRate(@NonNull String rate) {

                        }

                        @Override
                        public void onSkip() {
                            pkTipsShowing = false;
                        }
                    });
                    dialog.show();
                    // The flag is set after show returns, which blocks duplicate PK dialogs until
                    // onSkip runs.
                    pkTipsShowing = true;
                }
            }
        } else if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.app_rating) {
            AppRatingAttachment attachment = (AppRatingAttachment) message.getAttachment();
            Activity activity = ActivityStack.getCurrentActivity();
            // The rating helper gets the current activity and the attachment's from_type.
            AppReviewHelper.INSTANCE.showRatingDialog(activity, attachment.getFrom_type());
        } else if (message.getAttachment() instanceof SystemMsgJumpAttachment) {
            SystemMsgJumpAttachment attachment = (SystemMsgJumpAttachment) message.getAttachment();
            if (attachment.getBean() != null) {
                // The current activity is passed inside a WeakReference together with the bean's
                // uri type and param. Nothing happens when the bean is null.
                JumpHelper.jumpByKey(new WeakReference<>(ActivityStack.getCurrentActivity()), attachment.getBean().getUri_type(), attachment.getBean().getUri_param());
            }
        } else if (message.getAttachment() instanceof BoyLevelUpAttachment) {
            // Level-up dialogs appear only when the login sex value is 1; for any other value the
            // message is consumed silently.
            if (UserLoginInfo.getInstance().getSex() == 1) {
                final BoyLevelUpAttachment attachment = (BoyLevelUpAttachment) message.getAttachment();
                LevelUpBean bean = attachment.getBean();
                Activity activity = ActivityStack.getCurrentActivity();
                if (ActivityUtils.isAlive(activity)) {
                    // VipManager decides between the VIP level-up dialog and the plain upgrade
                    // tips dialog.
                    if (VipManager.INSTANCE.isShowVip()) {
                        new VipLevelUpDialog(activity, attachment.getBean()).show();
                    } else {
                        UserUpgradeTipsDialog levelUpDialog = new UserUpgradeTipsDialog(activity);
                        // The tips dialog can be closed with back or by touching outside it.
                        levelUpDialog.setCancelable(true);
                        levelUpDialog.setCanceledOnTouchOutside(true);
                        // The dialog is filled with level, mask, succ and url. show is then called
                        // only if it is not already showing after that call.
                        levelUpDialog.showBoyUpgrade(bean.getLevel(), bean.getMask(), bean.getSucc(), bean.getUrl());
                        if (!levelUpDialog.isShowing()) {
                            levelUpDialog.show();
                        }
                    }
                }
            }
        } else if (message.getAttachment() instanceof NobleNoticeAttachment) {
            final NobleNoticeAttachment attachment = (NobleNoticeAttachment) message.getAttachment();
            Activity activity = ActivityStack.getCurrentActivity();
            // The notice dialog needs a live activity and a non-null attachment.
            if (ActivityUtils.isAlive(activity) && attachment != null) {
                NobleNoticeDialog dialog = new NobleNoticeDialog(activity, attachment.getBean());
                dialog.show();
            }
        }
    }
}

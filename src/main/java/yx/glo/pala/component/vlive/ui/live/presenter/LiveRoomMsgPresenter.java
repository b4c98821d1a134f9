/*
 * Handles peer-to-peer IM messages for a live room activity. A NIM receive observer keeps only
 * messages from one fixed session whose type is a custom system tip, checks that each tip targets
 * the current room, and dispatches on its numeric tips type. The outcomes are dialogs, coin or sex
 * updates, toasts, leaving the broadcast, or passing the tip to a RoomView. Collaborators are
 * injected through setters or PresenterBuilder before start(). start() registers the observer and
 * stop() unregisters it and drops the activity and tips handler.
 */
package yx.glo.pala.component.vlive.ui.live.presenter;

import android.app.Activity;
import android.text.TextUtils;

import app.dialogs.ConfirmDialog2;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import room.view.RoomMenuView;
import room.view.RoomView;

import org.jetbrains.annotations.Nullable;

import app.dialog2.UserUpgradeTipsDialog;

import app.util.AppUtils;
import app.util.Logger2;

import app.login.LoginHelper;

import app.allelor.apply.AlleLorApplyDialog;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.common.ActivityStack2;
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum;
import yx.glo.pala.component.msg.session.extension.SystemTipsAttachment;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.room.constants.RoomConstants;
import yx.glo.pala.component.vlive.ui.dialogs.allelor.AlleLorState;
import yx.glo.pala.component.vlive.ui.live.LiveOnActivity;
import yx.glo.pala.data.bean.UserLoginInfo;

public class LiveRoomMsgPresenter {
    /**
     * Nulled by stop(); the confirm-dialog callback checks it because that callback can run after
     * the presenter has stopped.
     */
    LiveOnActivity activity;
    DialogManager dialogManager;
    /**
     * Remembered so that a second upgrade dialog is not created while the first is still showing.
     */
    private UserUpgradeTipsDialog tipsDialog;
    private RoomMenuView callback;
    /**
     * Receives tips types 40 and 44 through showTips and type 41 through handleTips; it is null
     * after stop().
     */
    RoomView tipsHandler;

    public LiveRoomMsgPresenter(LiveOnActivity activity) {
        this.activity = activity;
    }

    /**
     * True when LiveRoomManager reports that the current user is the room's host; this picks how
     * the inspection dialog ends the live.
     */
    boolean isLive() {
        return LiveRoomManager.getInstance().isSelfHost();
    }

    /**
     * Final, so the same instance is passed both when registering and when unregistering in
     * observeMessages.
     */
    final Observer<List<IMMessage>> imObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> table) {
            // NIM may deliver a null or empty batch; both are ignored.
            if (table == null || table.isEmpty()) {
                return;
            }
            for (IMMessage temp : table) {
                if (temp.getSessionId() != null && temp.getSessionId().equals("911")) {
                    ClubMsgTypeEnum type = ClubMsgTypeEnum.getClubMsgTypeEnum(temp);
                    if (type == ClubMsgTypeEnum.custom_system_tips) {
                        // The tip type is carried in the attachment, so the attachment must be a
                        // SystemTipsAttachment; if it were another class, this cast would throw
                        // and the rest of the batch would go unprocessed.
                        SystemTipsAttachment attachment = (SystemTipsAttachment) temp.getAttachment();  // 点对点消息中的Type 体现在 Attachment
                        // An empty roomid applies whatever room is current. A non-empty one must
                        // match the current room, otherwise the message is skipped.
                        if (!TextUtils.isEmpty(attachment.getRoomid())) {
                            if (!LiveRoomManager.getInstance().isRoomId(attachment.getRoomid())) {
                                Logger2.getInstance().debug("p2pMessage", " not valid roomid:" + attachment.getRoomid());
                                continue;
                            }
                        }
                        // dispatch by the numeric system tips type
                        if (attachment.getTipsType() == 209) {
                            // showTipsDialog checks type 209 again, along with its own gender and
                            // function conditions.
                            showTipsDialog(attachment);
                        } else if (attachment.getTipsType() == 198) {
                            // A zero coin value skips the update, and the luck coin value is then
                            // skipped as well, even if it is non-zero.
                            if (attachment.getCoin() != 0) {
                                AppConfigManager.getInstance().updateCoins(attachment.getCoin(), attachment.getLuck_coin());
                            }

                        } else if (attachment.getTipsType() == 201) {
                            // Updates the stored sex only when it differs from the value in the
                            // message.
                            if (UserLoginInfo.getInstance().getSex() != attachment.get_mysex()) {
                                LoginHelper.getInstance().updateSex(attachment.get_mysex());
                            }

                        } else if (attachment.getTipsType() == 224) {
                            // Shows a refusal apply dialog with the FREE apply type and 0 as its
                            // last argument; dialogManager must have been set, or this line fails.
                            AlleLorApplyDialog dialog = new AlleLorApplyDialog(activity, AlleLorState.Refuse, RoomConstants.ApplyType.FREE, 0);
                            dialogManager.show(dialog);
                        } else if (attachment.getTipsType() == 210) {
                            try {
                                // This local variable shadows the activity field: the dialog is
                                // attached to the activity currently on top of the stack, while
                                // the field is used to end the live.
                                Activity activity = ActivityStack.getCurrentActivity();
                                if (activity != null) {
                                    ConfirmDialog2 dialog;
                                    dialog = new ConfirmDialog2(activity
                                            , AppUtils.getString(R.string.inspect_title)
                                            , attachment.getMsg(), new ConfirmDialog2.ConfirmListener() {
                                        @Override
                                        public void onResult(boolean confirm) {
                                            // Either button leads here, since confirm is ignored.
                                            // A host ends the live with onMasterLiveEnd(null);
                                            // anyone else leaves the broadcast with downBroadCast.
                                            if (LiveRoomMsgPresenter.this.activity == null) {
                                                return;
                                            }
                                            if (isLive()) {
                                                LiveRoomMsgPresenter.this.activity.onMasterLiveEnd(null);
                                            } else {
                                                LiveRoomMsgPresenter.this.activity.downBroadCast();
                                            }
                                        }
                                    });
                                    // Neither the back key nor an outside touch can close the
                                    // dialog, so a button press is the only way out.
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.show();
                                    // The live stops as soon as the dialog is shown, before the
                                    // user answers.
                                    LiveRoomMsgPresenter.this.activity.onStopLive();
                                }
                            } catch (Exception e) {
                                Logger2.getInstance().error(e);
                            }
                        } else if (attachment.getTipsType() == 281) {
                            try {
                                Activity activity = ActivityStack.getCurrentActivity();
                                if (activity != null) {
                                    ConfirmDialog2 dialog;
                                    // Shows the tip's own title and message in a dialog that
                                    // cannot be cancelled; pressing a button only closes it.
                                    dialog = new ConfirmDialog2(activity,attachment.getTitle()
                                            , attachment.getMsg(), new ConfirmDialog2.ConfirmListener() {
                                        @Override
                                        public void onResult(boolean confirm) {

                                        }
                                    });
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.show();
                                }
                            } catch (Exception e) {
                                Logger2.getInstance().error(e);
                            }
                        } else if (attachment.getTipsType() == 226) {
                            // The toast is shown, and then the broadcast is left through the
                            // activity field.
                            AppUtils.showToast(attachment.getMsg());
                            activity.downBroadCast();
                        } else if (16 == attachment.getTipsType()) {
                            // Empty messages are dropped, so no blank toast appears.
                            if (!TextUtils.isEmpty(attachment.getMsg())) {
                                AppUtils.showToast(attachment.getMsg());
                            }
                        } else if (attachment.getTipsType() == 40) {
                            // Types 40 and 44 both go to showSystemTips on the tips handler, while
                            // type 41 goes to handleSystemTips.
                            showTips(attachment);
                        } else if (attachment.getTipsType() == 41) {
                            handleTips(attachment);
                        } else if (attachment.getTipsType() == 44) {
                            showTips(attachment);
                        }
                    }
                }
            }
        }
    };

    /**
     * Must be paired with stop(); otherwise the NIM observer stays registered and keeps a
     * reference to this presenter.
     */
    public void start() {
        observeMessages(true);
    }

    public void stop() {
        observeMessages(false);
        // The fields are cleared after unregistering, so no new batch can reach a handler that
        // needs them.
        activity = null;
        tipsHandler = null;
    }

    public void showTips(@Nullable SystemTipsAttachment attachment) {
        // Requires setTipsHandler or withTipsHandler to have been called and stop() not yet
        // called, because tipsHandler is not null-checked here.
        tipsHandler.showSystemTips(attachment);
    }

    public void handleTips(SystemTipsAttachment attachment) {
        tipsHandler.handleSystemTips(attachment);
    }


    public void observeMessages(boolean observe) {
        // True registers imObserver and false unregisters the same instance.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(imObserver, observe);
    }

    public void setDialogManager(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }

    public void setCallback(RoomMenuView callback) {
        this.callback = callback;
    }

    public void setTipsHandler(RoomView tipsHandler) {
        this.tipsHandler = tipsHandler;
    }

    public void showTipsDialog(SystemTipsAttachment attachment) {
        if (attachment.getTipsType() == 209) {
            // Shown only when the logged-in user's sex value equals 2; for any other value the tip
            // is ignored.
            if (UserLoginInfo.getInstance().getSex() == 2) {
                // Needs a non-null function value from the tip and a live activity.
                if (attachment.get_function() != null && ActivityStack2.isAlive(activity)) {
                    // Creates a new dialog only when none exists yet or the previous one has
                    // closed, so a repeated tip does not stack dialogs.
                    if (tipsDialog == null || !tipsDialog.isShowing()) {
                        tipsDialog = new UserUpgradeTipsDialog(activity);
                        tipsDialog.setCancelable(true);
                        tipsDialog.setCanceledOnTouchOutside(true);
                        tipsDialog.showGirlUpgrade(attachment.getLevel(), attachment.get_function(), attachment.getUrl());
                        // Showing it through dialogManager means it is dismissed automatically
                        // when the activity is destroyed.
                        dialogManager.show(tipsDialog);
                    }
                }
            }
        }
    }

    /**
     * The presenter is created in the constructor, and each with* call sets a field on that same
     * instance; build() returns that object every time, so later with* calls still change it.
     */
    public static class PresenterBuilder {
        private LiveRoomMsgPresenter presenter;

        public PresenterBuilder(LiveOnActivity activity) {
            presenter = new LiveRoomMsgPresenter(activity);
        }

        public LiveRoomMsgPresenter build() {
            return presenter;
        }

        public PresenterBuilder withDialogManager(DialogManager dialogManager) {
            presenter.setDialogManager(dialogManager);
            return this;
        }

        public PresenterBuilder withCallback(RoomMenuView callback) {
            presenter.setCallback(callback);
            return this;
        }

        public PresenterBuilder withTipsHandler(RoomView tipsHandler) {
            presenter.setTipsHandler(tipsHandler);
            return this;
        }
    }
}

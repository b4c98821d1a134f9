/*
 * Reacts to room apply, invite and room messages by showing dialogs on the main thread. Applies
 * are accepted only when the current user is an MC or the room host. They are queued and shown one
 * AllelorApplyDialog at a time, and each dismissal schedules the next poll one second later.
 * Invites open a single dialog chosen by the room's video or audio style, and that dialog's
 * remove, kick and seat actions call LiveMicApi or the RoomView. release() dismisses the dialogs,
 * drops the activity and view, cancels pending main-thread work and discards the queue.
 */
package yx.glo.pala.component.vlive.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.mt.http.bean.HttpBaseResponse;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import app.allelor.apply.AudioAlleLorApplyDialog;
import app.allelor.apply.BoyAlleLorApplyDialog;
import app.allelor.apply.ApplyDialog;

import room2.RoomMessageListener;

import app.live.dialog.AllelorApplyDialog;

import room.view.RequestCallback2;
import room.view.RoomMenuView;
import room.view.RoomView;

import org.jetbrains.annotations.Nullable;

import app.util.AppUtils;

import yx.glo.pala.component.vlive.LiveMicApi;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.room.constants.RoomConstants;
import yx.glo.pala.component.vlive.ui.dialogs.allelor.AlleLorState;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.livebean.ApplyMsg;
import yx.glo.pala.data.bean.livebean.BaseRoomMsg;
import yx.glo.pala.data.bean.livebean.InviteMsg;

/**
 * Shows AlleLor apply and invite dialogs. Queued applies are shown on the main thread, one dialog
 * at a time.
 */
public class AlleLorApplyHandler implements RoomMessageListener {

    /**
     * Passed unchanged to every apply dialog through showApply.
     */
    RoomMenuView config;
    /**
     * Cleared by release and replaceable through setView; callbacks use whatever view is set at
     * the moment they run.
     */
    RoomView view;
    /**
     * 申请连麦队列
     */
    Queue<ApplyMsg> applyQueue = new LinkedBlockingQueue<>();
    /**
     * Set to null by release; showNextApply and showInviteDialog show nothing unless it is
     * non-null and neither finishing nor destroyed.
     */
    Activity activity;
    xk.AlleLorStateListener applyDialogListener = new xk.AlleLorStateListener() {

    };

    /**
     * The apply dialog currently or last shown; a new one is created only when this is null or not
     * showing, which keeps applies to one dialog at a time.
     */
    private AllelorApplyDialog applyDialog;

    Handler handler;

    /**
     * At most one invite dialog exists; invites that arrive while it is showing are dropped, not
     * queued.
     */
    ApplyDialog inviteDialog;

    /**
     * Receives the actions of the invite dialog built in showInviteDialog.
     */
    xk.AlleLorActionListener alleLorListener = new xk.AlleLorActionListener() {
        @Override
        public void onRemoveUser(final RoomUserInfo userInfo) {
            if (userInfo == null) {
                return;
            }
            // On success the user's status becomes the NORMAL ordinal and the view is told the
            // live has ended; a failure changes nothing.
            LiveMicApi.removeUserFromRoom(userInfo.getUid(), new RequestCallback2<HttpBaseResponse>() {
                @Override
                public void onSuccess(HttpBaseResponse response) {
                    userInfo.setStatus(RoomConstants.UserState.NORMAL.ordinal());
                    if (view != null) {
                        view.showLiveEnd();
                    }
                }

                @Override
                public void onFailed(String message) {

                }
            });
        }

        @Override
        public void onKickUser(String uid) {
            kickFromMic(uid);
        }

        @Override
        public void onUserSelected(RoomUserInfo userInfo) {
        }

        @Override
        public void onApplySubmit(RoomConstants.ApplyType applyType, int openSeatCount, boolean muteVideo, boolean muteAudio) {
        }

        @Override
        public void onSeatStateChanged(boolean muteVideo, boolean muteAudio) {
            // Applies the dialog's mute flags to seat index 0.
            view.updateSeatState(0, muteVideo, muteAudio);

        }

        @Override
        public void onCancel() {

        }
    };

    public AlleLorApplyHandler(Activity activity, RoomMenuView config, RoomView view) {
        this.activity = activity;
        this.config = config;
        this.view = view;
    }

    /**
     * The queue may be filled on the caller's thread, while display is posted to the main thread,
     * where the view is enabled and showNextApply polls. A null queue means release has run, so
     * the apply is dropped.
     */
    @Override
    public void onApply(@Nullable ApplyMsg applyMsg) {

        // 不为主持人和管理员，不接受审核
        if (applyMsg == null || applyQueue == null || !(LiveRoomManager.getInstance().isMcUid("" + UserLoginInfo.getInstance().getUid()) || LiveRoomManager.getInstance().isSelfHost())) {
            return;
        }
        applyQueue.add(applyMsg);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.setEnabledState(true);
                }
                // If a dialog is already showing this does nothing, and the apply waits for the
                // retry driven by that dialog's dismissal.
                showNextApply();
            }
        });
    }

    @Override
    public void onRoomMessage(@Nullable BaseRoomMsg roomMsg) {
        // The message content is not read: every room message resets seat 0, with the second flag
        // false in audio style and true otherwise.
        if (LiveRoomManager.getInstance().isAudioStyle()) {
            view.updateSeatState(0, true, false);
        } else {
            view.updateSeatState(0, true, true);
        }
    }

    @Override
    public void onInvite(@Nullable InviteMsg inviteMsg) {
        if (inviteMsg == null) {
            return;
        }

        // 管理员 不接收邀请消息
        if (LiveRoomManager.getInstance().isAdminUser("" + UserLoginInfo.getInstance().getUid())) {
            return;
        }

        // Admins returned above and never get an invite dialog; for everyone else it is built on
        // the main thread.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                showInviteDialog(inviteMsg);
            }
        });
    }

    /**
     * Lazily creates one Handler on the main looper, shared by onApply, onInvite and the dismiss
     * listener so that dialog work runs there.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public void onReset() {
    }

    /**
     * Clearing the activity makes any showNextApply that still runs afterwards return at its first
     * check. With applyQueue null, later onApply calls return early, so the handler is not
     * reusable after this.
     */
    public void release() {
        if (applyDialog != null && applyDialog.isShowing()) {
            applyDialog.dismiss();
        }
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
        }
        activity = null;
        view = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        applyQueue.clear();
        applyQueue = null;

    }

    private void showNextApply() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // While a dialog shows nothing is polled; the queued apply is picked up after that dialog
        // is dismissed.
        if ((applyDialog == null || !applyDialog.isShowing())) {
            ApplyMsg applyMsg = applyQueue.poll();
            if (applyMsg == null) {
                return;
            }
            applyDialog = new AllelorApplyDialog(activity, applyDialogListener);
            applyDialog.showApply(applyMsg, config);
            applyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                    // Each dismissal schedules the next apply one second later. For example, three
                    // queued applies appear about one second after each previous one closes, and
                    // an empty queue ends the chain until onApply posts again.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNextApply();
                        }
                    }, 1000);
                }
            });
            applyDialog.show();

        }

    }


    /**
     * Sends the same remove-from-room request as onRemoveUser but changes no local state; only a
     * failure is shown, as a toast.
     */
    void kickFromMic(String uid) {
        LiveMicApi.removeUserFromRoom(uid, new RequestCallback2<HttpBaseResponse>() {
            @Override
            public void onSuccess(HttpBaseResponse response) {
            }

            @Override
            public void onFailed(String message) {
                AppUtils.showToast("" + message);
            }


        });
    }

    public void setView(RoomView roomView) {
        this.view = roomView;
    }

    /**
     * Video-style rooms get a BoyAlleLorApplyDialog and others an AudioAlleLorApplyDialog with an
     * extra 0 argument. Both open in Accept state with the FREE apply type and the user's sex.
     */
    void showInviteDialog(InviteMsg inviteMsg) {
        if (inviteDialog != null && inviteDialog.isShowing()) {
            return;
        }

        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            if (LiveRoomManager.getInstance().isVideoStyle()) {
                inviteDialog = new BoyAlleLorApplyDialog(activity,
                        AlleLorState.Accept, RoomConstants.ApplyType.FREE, inviteMsg,
                        UserLoginInfo.getInstance().getSex());
            } else {
                inviteDialog = new AudioAlleLorApplyDialog(activity,
                        AlleLorState.Accept, RoomConstants.ApplyType.FREE, 0,
                        inviteMsg, UserLoginInfo.getInstance().getSex());
            }
            inviteDialog.setListener(alleLorListener);
            inviteDialog.show();
        }

    }
}

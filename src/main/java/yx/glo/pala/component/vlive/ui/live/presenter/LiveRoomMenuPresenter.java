/*
 * Presents the moderation and mic-control menus of a live room and turns each menu choice into a
 * LiveMicApi request or a local state change. Bottom-sheet menus go through showActionSheet, which
 * keeps a stack of sheets and one current BottomSheetDialog. The per-seat menu uses a single
 * SeatOperateDialog held in menuDialog. Room-menu toggles enter through handleMenuClick, which
 * maps each menu type to a permission code for updateRoomPermission or flips a LiveRoomManager
 * setting. The view callbacks are reached only through weak references set by the Builder or the
 * setters, so they must be set before a menu action that reads them runs.
 */
package yx.glo.pala.component.vlive.ui.live.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mt.http.bean.HttpBaseResponse;

import java.lang.ref.WeakReference;
import java.util.Stack;

import room.actions.RoomAction;
import beauty.BeautyPopup;
import app.dialogs.ConfirmDialog2;
import app.room.RoomUserHolder;
import room.user.RoomStateListener;
import room.view.RequestCallback2;
import room.view.RoomMenuView;
import room.view.RoomView;
import app.live.dialog.SeatOperateDialog;
import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.component.vlive.LiveMicApi;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.room.constants.RoomConstants;
import yx.glo.pala.component.vlive.room.view.RoomMenuPopupWindow;
import yx.glo.pala.component.vlive.helper.LiveRoomChatManager;
import yx.glo.pala.component.vlive.ui.live.LiveOnActivity;
import yx.glo.pala.customview.view.toolactionsheet.AbstractActionSheet;
import yx.glo.pala.customview.view.toolactionsheet.LiveManagerActionSheet;
import yx.glo.pala.data.bean.UserCardResponse;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomMsgResponse;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomUpdateResponse;
import yx.glo.pala.data.bean.http.chatroom.LocalApplySeatMsg;
import yx.glo.pala.data.bean.http.chatroom.MsgBody;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager;
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager;

public class LiveRoomMenuPresenter {
    /**
     * Context for every dialog, sheet and popup this presenter creates; it is set once by the
     * constructor.
     */
    Activity activity;
    /**
     * Sheets in show order, where the top entry is the sheet inside actionSheetDialog.
     * dismissSheet pops before dismissing, and the dismiss listener pops only when the dismissed
     * sheet is still on top, so each dismissal removes at most one entry.
     */
    private Stack<AbstractActionSheet> sheetStack = new Stack<>();
    /**
     * Replaced by a new dialog on each showActionSheet call, and only this latest dialog is
     * checked by dismissSheet.
     */
    BottomSheetDialog actionSheetDialog;
    /**
     * Held weakly so the presenter does not keep the room views alive; once a view is collected,
     * get() returns null and the checks below skip it.
     */
    WeakReference<RoomMenuView> roomListenerRef;
    /**
     * Read by the ban and unban callbacks, which call hideDriverRoom on success.
     */
    WeakReference<RoomView> ownerRef;
    /**
     * Created lazily on the first showPopupAt call and reused afterwards.
     */
    BeautyPopup popupWindow;
    /**
     * At most one seat menu is kept here; showUserOperateDialog dismisses the previous one before
     * replacing it.
     */
    SeatOperateDialog menuDialog = null;

    /**
     * Creates the presenter up front and lets callers attach the two view callbacks by chaining,
     * e.g. new Builder(activity).withRoomListener(a).withOwnerListener(b).getPresenter().
     */
    public static class Builder {
        private LiveRoomMenuPresenter presenter;

        public Builder(LiveOnActivity context) {
            this.presenter = new LiveRoomMenuPresenter(context);
        }

        public LiveRoomMenuPresenter getPresenter() {
            return this.presenter;
        }

        public Builder withRoomListener(RoomMenuView roomListener) {
            this.presenter.setRoomListener(roomListener);
            return this;
        }

        public Builder withOwnerListener(RoomView ownerListener) {
            this.presenter.setOwnerListener(ownerListener);
            return this;
        }
    }

    public LiveRoomMenuPresenter(Activity activity) {
        this.activity = activity;
    }

    public void onDestroy() {
    }

    /**
     * Acts only while the dialog is showing. Popping first means the dismiss listener then sees a
     * different top, or an empty stack, so it neither pops again nor reopens a lower sheet. With
     * no visible sheet the stack is left unchanged.
     */
    protected void dismissSheet() {
        if (this.actionSheetDialog != null && this.actionSheetDialog.isShowing()) {
            this.sheetStack.pop();
            this.actionSheetDialog.dismiss();
        }
    }

    /**
     * Makes the dialog window draw under a transparent status bar; isLight picks one of two system
     * UI visibility values, and each is combined with one further layout bit.
     */
    protected void setImmersiveStatusBar(Window window, boolean isLight) {
        window.clearFlags(0x04000000);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(Color.TRANSPARENT);
        int systemUiVisibility = isLight ? 8192 : 256;
        window.getDecorView().setSystemUiVisibility(systemUiVisibility | 1024);
    }

    /**
     * Sends the logged-in user's uid as text, together with a permission code and the new status.
     * The codes are 0 for audio, 1 for video and 2 for accept invite, as mapped in
     * handleMenuClick. Failures are ignored, so a failed request brings no toast and no state
     * change.
     */
    void updateRoomPermission(final int permission, final int status) {
        LiveMicApi.controlMic("" + UserLoginInfo.getInstance().getUid(),
                permission, status, new RequestCallback2<LiveRoomMsgResponse>() {

                    @Override
                    public void onSuccess(LiveRoomMsgResponse data) {
                        // A null body, or a result other than 1, ends the callback here; the
                        // server's message is shown only when it is non-empty.
                        if (data == null) {
                            return;
                        }
                        if (data.getResult() != 1) {
                            if (!TextUtils.isEmpty(data.getMsg())) {
                                AppUtils.showToast(data.getMsg());
                            }
                            return;
                        }
                        // Replays each broadcast message from the response into the local chat
                        // pipeline through sendLocalMsg; a missing data object or list is skipped.
                        if (!(data.getData() == null || data.getData().get_broadcast_msg() == null)) {
                            for (MsgBody<Object> msgBody : data.getData().get_broadcast_msg()) {
                                LiveRoomChatManager.getInstance().sendLocalMsg(msgBody);
                            }
                        }
                        // For audio, a status above 0 (mic on) publishes this user's own audio and 0 stops it.
                        if (permission == 0) {
                            RtcCallManager.getInstance().setRemoteAudioMuted(
                                    LiveRoomManager.getInstance().getRtcType(), status > 0);
                        }
                        // For permission 2 the cached receive-call tool, when present, takes the
                        // new status first. Here status 0 shows the turn-on text and any other
                        // status the turn-off text. Other permissions show turn-on only for status
                        // 1, e.g. permission 1 with status 1 shows turn-on and with status 0 shows
                        // turn-off.
                        if (permission == 2) {
                            if (!(LiveRoomManager.getInstance().getRoomTools() == null
                                    || LiveRoomManager.getInstance().getRoomTools().getOpen_live_recieve_call() == null)) {
                                LiveRoomManager.getInstance().getRoomTools().getOpen_live_recieve_call().setStatus(status);
                            }
                            if (status == 0) {
                                AppUtils.showToast(AppUtils.getString(R.string.live_room_permission_turn_on));
                            } else {
                                AppUtils.showToast(AppUtils.getString(R.string.live_room_permission_turn_off));
                            }
                        } else if (status == 1) {
                            AppUtils.showToast(AppUtils.getString(R.string.live_room_permission_turn_on));
                        } else {
                            AppUtils.showToast(AppUtils.getString(R.string.live_room_permission_turn_off));
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                    }
                });
    }

    /**
     * Replaces any earlier owner view. Only a weak reference is kept, so the view must stay
     * strongly held elsewhere for the callbacks to reach it.
     */
    public void setOwnerListener(RoomView listener) {
        this.ownerRef = new WeakReference<>(listener);
    }

    public void setRoomListener(RoomMenuView listener) {
        this.roomListenerRef = new WeakReference<>(listener);
    }

    /**
     * Closes the current sheet before pushing and showing the new one in a fresh
     * BottomSheetDialog, so only one sheet dialog is visible. When the user closes a sheet another
     * way, such as a tap outside, the listener pops it and reopens the sheet below it, if there is
     * one.
     */
    protected void showActionSheet(final AbstractActionSheet sheet) {
        dismissSheet();
        this.sheetStack.push(sheet);
        this.actionSheetDialog = new BottomSheetDialog(this.activity, R.style.live_room_dialog);
        this.actionSheetDialog.setCanceledOnTouchOutside(true);
        this.actionSheetDialog.setContentView(sheet);
        setImmersiveStatusBar(this.actionSheetDialog.getWindow(), false);
        this.actionSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check skips dismissals started by dismissSheet, because that method
                // has already popped this sheet.
                if (!LiveRoomMenuPresenter.this.sheetStack.isEmpty() && sheet == LiveRoomMenuPresenter.this.sheetStack.peek()) {
                    LiveRoomMenuPresenter.this.sheetStack.pop();
                    // A lower sheet's view is still attached to the old dialog's content. A View
                    // can have only one parent, so it is detached from that parent before
                    // showActionSheet sets it as the new dialog's content.
                    if (!LiveRoomMenuPresenter.this.sheetStack.isEmpty()) {
                        ((ViewGroup) LiveRoomMenuPresenter.this.sheetStack.peek().getParent()).removeAllViews();
                        LiveRoomMenuPresenter.this.showActionSheet(LiveRoomMenuPresenter.this.sheetStack.peek());
                    }
                }
            }
        });
        // Shown only after the dismiss listener is attached, so every later dismissal of this
        // dialog goes through the stack logic.
        this.actionSheetDialog.show();
    }

    /**
     * Creation may yield null; then nothing is shown, and the next call tries to create the popup
     * again.
     */
    public void showPopupAt(boolean showMenu, View anchor) {
        if (this.popupWindow == null) {
            this.popupWindow = AgoraManager.createBeautyPopup(this.activity);
        }
        if (this.popupWindow != null) {
            this.popupWindow.showSafely(anchor, Gravity.BOTTOM, 0, 0, null);
        }
    }

    /**
     * Opens the seat menu for one seat holder and runs the chosen action against that seat or its
     * user. After a handled action the seat menu is dismissed. Branches that return early skip
     * that dismissal, and most of them call dismissSheet instead, which affects only the
     * bottom-sheet dialog.
     */
    public void showUserOperateDialog(final RoomUserHolder holder) {
        if (this.menuDialog != null && this.menuDialog.isShowing()) {
            this.menuDialog.dismiss();
        }
        this.menuDialog = new SeatOperateDialog(this.activity, holder, new RoomStateListener() {

            @Override
            public void onRoomEvent(RoomAction action) {
                switch (action.getActionType()) {
                    case TO_INVITE_BECOME_BROADCASTER:
                        // A null user or empty uid ends the handler without a request; the same
                        // guard is repeated in several later cases.
                        if (holder.getUser() == null || TextUtils.isEmpty(holder.getUser().getUid())) {
                            LiveRoomMenuPresenter.this.dismissSheet();
                            return;
                        } else {
                            // Invites the user to the mic in the current room; the callback is
                            // null, so the result is not observed.
                            LiveMicApi.inviteToMic(LiveRoomManager.getInstance().getRoomId(), holder.getUser().getUid(), null);
                            break;
                        }
                    case TO_INVITE_BROADCASTER: {
                        // Only asks the room view to mute the live audio; no request is sent from
                        // this branch.
                        if (LiveRoomMenuPresenter.this.roomListenerRef != null
                                && LiveRoomMenuPresenter.this.roomListenerRef.get() != null) {
                            LiveRoomMenuPresenter.this.roomListenerRef.get().setLiveMuted(true);
                        }
                        break;
                    }
                    case MC_LOCK:
                        // Locking sends -1 and unlocking sends 0 with the seat index. Both
                        // callbacks are empty, so the seat menu closes without waiting for the
                        // result.
                        LiveMicApi.lockMicSeat(holder.getIndex(), -1, new RequestCallback2<LiveRoomUpdateResponse>() {
                            @Override
                            public void onSuccess(LiveRoomUpdateResponse data) {

                            }

                            @Override
                            public void onFailed(String msg) {
                            }
                        });
                        break;
                    case MC_UNLOCK:
                        LiveMicApi.lockMicSeat(holder.getIndex(), 0, new RequestCallback2<LiveRoomUpdateResponse>() {
                            @Override
                            public void onSuccess(LiveRoomUpdateResponse data) {

                            }

                            @Override
                            public void onFailed(String msg) {
                            }
                        });
                        break;
                    case KICK_OUT:
                        if (holder.getUser() == null || TextUtils.isEmpty(holder.getUser().getUid())) {
                            LiveRoomMenuPresenter.this.dismissSheet();
                            return;
                        } else {
                            // Kicks the user from the room with a null callback, so the outcome is
                            // not observed.
                            LiveMicApi.kickOutOfRoom(holder.getUser().getUid(), null);
                            break;
                        }
                    case TO_MANAGER:
                        if (holder.getUser() == null || TextUtils.isEmpty(holder.getUser().getUid())) {
                            LiveRoomMenuPresenter.this.dismissSheet();
                            return;
                        } else {
                            LiveMicApi.setManager(holder.getUser().getUid());
                            break;
                        }
                    case REMOVE_MANAGER:
                        if (holder.getUser() == null || TextUtils.isEmpty(holder.getUser().getUid())) {
                            // This guard returns without calling dismissSheet, unlike most guarded
                            // cases.
                            return;
                        } else {
                            LiveMicApi.removeManager(holder.getUser().getUid());
                            break;
                        }
                    case TO_BANNED_SPEEK_15:
                        if (holder.getUser() == null || TextUtils.isEmpty(holder.getUser().getUid())) {
                            LiveRoomMenuPresenter.this.dismissSheet();
                            return;
                        } else {
                            // The 15 ban sends room action code 1 and the permanent ban sends code
                            // 2. On success the owner view hides its driver room through the weak
                            // owner reference.
                            LiveMicApi.sendRoomAction(1, holder.getUser().getUid(), new RequestCallback2<HttpBaseResponse>() {
                                @Override
                                public void onSuccess(HttpBaseResponse data) {
                                    if (LiveRoomMenuPresenter.this.ownerRef.get() != null) {
                                        LiveRoomMenuPresenter.this.ownerRef.get().hideDriverRoom();
                                    }
                                }

                                @Override
                                public void onFailed(String msg) {
                                }
                            });
                            break;
                        }
                    case TO_BANNED_SPEEK_FOREVER:
                        if (holder.getUser() == null || TextUtils.isEmpty(holder.getUser().getUid())) {
                            LiveRoomMenuPresenter.this.dismissSheet();
                            return;
                        } else {
                            LiveMicApi.sendRoomAction(2, holder.getUser().getUid(), new RequestCallback2<HttpBaseResponse>() {
                                @Override
                                public void onSuccess(HttpBaseResponse data) {
                                    if (LiveRoomMenuPresenter.this.ownerRef.get() != null) {
                                        LiveRoomMenuPresenter.this.ownerRef.get().hideDriverRoom();
                                    }
                                }

                                @Override
                                public void onFailed(String msg) {
                                }
                            });
                            break;
                        }
                    case REMOVE_BANNED_SPPEK_15:
                    case REMOVE_BANNED_SPPEK_FROEVER:
                        if (holder.getUser() == null || TextUtils.isEmpty(holder.getUser().getUid())) {
                            return;
                        } else {
                            LiveMicApi.removeUser(holder.getUser().getUid());
                            LiveMicApi.sendRoomAction(2, holder.getUser().getUid(), new RequestCallback2<HttpBaseResponse>() {
                                @Override
                                public void onSuccess(HttpBaseResponse data) {
                                    if (LiveRoomMenuPresenter.this.ownerRef.get() != null) {
                                        LiveRoomMenuPresenter.this.ownerRef.get().hideDriverRoom();
                                    }
                                }

                                @Override
                                public void onFailed(String msg) {
                                }
                            });
                            break;
                        }
                    case UNLOCK_BANNED_SPEEK:
                        if (holder.getUser() == null || TextUtils.isEmpty(holder.getUser().getUid())) {
                            LiveRoomMenuPresenter.this.dismissSheet();
                            return;
                        } else {
                            // Lifting a ban uses dismissRoomAction instead of sendRoomAction;
                            // success again hides the driver room.
                            LiveMicApi.dismissRoomAction(holder.getUser().getUid(), new RequestCallback2<HttpBaseResponse>() {
                                @Override
                                public void onSuccess(HttpBaseResponse data) {
                                    if (LiveRoomMenuPresenter.this.ownerRef.get() != null) {
                                        LiveRoomMenuPresenter.this.ownerRef.get().hideDriverRoom();
                                    }
                                }

                                @Override
                                public void onFailed(String msg) {
                                }
                            });
                            break;
                        }
                    case MC_AUDIO_MC_CLOSE:
                        // Compares uids case-insensitively. For the current user it goes through
                        // handleMenuClick, which means updateRoomPermission(0, 0), so the local
                        // mic state and toasts follow the same path as the room menu. For anyone
                        // else it asks the server to shut that user's mic.
                        if (holder.getUser().getUid().equalsIgnoreCase("" + UserLoginInfo.getInstance().getUid())) {
                            LiveRoomMenuPresenter.this.handleMenuClick(RoomMenuPopupWindow.MenuType.TYPE_AUDIO, 0);
                        } else {
                            LiveMicApi.shutMic(holder.getUser().getUid(), 0, null);
                        }
                        break;
                    case MC_OPERATE_UP: {
                        // Builds a local free apply-seat request for this seat on behalf of the
                        // current user. It is fed to handleRoomMsg as if it had arrived, typed
                        // LOCAL_APPLY_MSG, and no request is sent from here.
                        LocalApplySeatMsg data = new LocalApplySeatMsg(holder.getIndex(), RoomConstants.ApplyType.FREE,
                                LiveRoomManager.getInstance().getSelfUser());
                        LiveRoomChatManager.getInstance().handleRoomMsg(
                                new MsgBody<>(LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_APPLY_MSG.getId(), data),
                                LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_APPLY_MSG);
                        break;
                    }
                    case MC_AUDIO_DOWNLOAD:
                        // Switches the room view to menu mode 4; without a live room listener the
                        // handler returns and the seat menu stays open.
                        if (LiveRoomMenuPresenter.this.roomListenerRef != null
                                && LiveRoomMenuPresenter.this.roomListenerRef.get() != null) {
                            LiveRoomMenuPresenter.this.roomListenerRef.get().setMenuMode(4);
                            break;
                        }
                        return;
                    case REMOVE_BROADCASTER:
                        if (holder.getUser() == null || TextUtils.isEmpty(holder.getUser().getUid())) {
                            LiveRoomMenuPresenter.this.dismissSheet();
                            return;
                        } else {
                            // Removal waits for the confirm button. The seat menu is dismissed
                            // right after the confirm dialog opens, and cancel or a tap outside
                            // removes no one.
                            ConfirmDialog2 dialog = new ConfirmDialog2(LiveRoomMenuPresenter.this.activity);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setMessage(AppUtils.getString(R.string.live_audicence_remove_user));
                            dialog.setNegativeButton(AppUtils.getString(R.string.cancel), v -> dialog.dismiss());
                            dialog.setPositiveButton(AppUtils.getString(R.string.confirm), v -> {
                                LiveMicApi.removeUser(holder.getUser().getUid());
                                dialog.dismiss();
                            });
                            dialog.show();
                            break;
                        }
                }
                // Reached only after a break; every early return above leaves the seat menu open.
                LiveRoomMenuPresenter.this.menuDialog.dismiss();
            }

            @Override
            public void onReset() {
                // A reset closes the seat menu without running any action.
                LiveRoomMenuPresenter.this.menuDialog.dismiss();
            }
        });
        this.menuDialog.show();
    }

    /**
     * Shows the manager actions for one user card as a bottom sheet through showActionSheet. Only
     * case 0 and case 11 check the uid. Every path through onRoomEvent ends by closing the sheet,
     * either through the early dismissSheet in case 0 or through the one after the switch.
     */
    public void showManagerSheet(final UserCardResponse.UserCardInfo card) {
        showActionSheet(new LiveManagerActionSheet(this.activity, card, new RoomStateListener() {
            @Override
            public void onRoomEvent(RoomAction action) {
                // cases are ordinal values of the action type
                switch (action.getActionType().ordinal()) {
                    // Because the labels are raw ordinals, reordering or inserting constants in
                    // the action type enum changes which branch runs. Ordinals 6, 8, 9 and 10, and
                    // any above 15, fall to default and only close the sheet.
                    case 0:
                        if (card == null || TextUtils.isEmpty(card.getUid())) {
                            LiveRoomMenuPresenter.this.dismissSheet();
                            return;
                        } else {
                            LiveMicApi.inviteToMic(LiveRoomManager.getInstance().getRoomId(), card.getUid(), null);
                            break;
                        }
                    case 1: {
                        if (LiveRoomMenuPresenter.this.roomListenerRef != null
                                && LiveRoomMenuPresenter.this.roomListenerRef.get() != null) {
                            LiveRoomMenuPresenter.this.roomListenerRef.get().setLiveMuted(true);
                        }
                        break;
                    }
                    // The sheet closes at once while the confirm dialog stays open; the user is
                    // removed only on confirm.
                    case 2: {
                        ConfirmDialog2 dialog = new ConfirmDialog2(LiveRoomMenuPresenter.this.activity);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setMessage(AppUtils.getString(R.string.live_audicence_remove_user));
                        dialog.setNegativeButton(AppUtils.getString(R.string.cancel), v -> dialog.dismiss());
                        dialog.setPositiveButton(AppUtils.getString(R.string.confirm), v -> {
                            LiveMicApi.removeUser(card.getUid());
                            dialog.dismiss();
                        });
                        dialog.show();
                        break;
                    }
                    case 3:
                        LiveMicApi.setManager(card.getUid());
                        break;
                    case 4:
                        LiveMicApi.removeManager(card.getUid());
                        break;
                    case 5:
                        // Sends room action code 1; on success the owner view hides its driver
                        // room.
                        LiveMicApi.sendRoomAction(1, card.getUid(), new RequestCallback2<HttpBaseResponse>() {
                            @Override
                            public void onSuccess(HttpBaseResponse data) {
                                if (LiveRoomMenuPresenter.this.ownerRef.get() != null) {
                                    LiveRoomMenuPresenter.this.ownerRef.get().hideDriverRoom();
                                }
                            }

                            @Override
                            public void onFailed(String msg) {
                            }
                        });
                        break;
                    // Ordinals 14 and 15 share this branch: the user is removed, and then room
                    // action code 2 is sent.
                    case 14:
                    case 15:
                        LiveMicApi.removeUser(card.getUid());
                        LiveMicApi.sendRoomAction(2, card.getUid(), new RequestCallback2<HttpBaseResponse>() {
                            @Override
                            public void onSuccess(HttpBaseResponse data) {
                                if (LiveRoomMenuPresenter.this.ownerRef.get() != null) {
                                    LiveRoomMenuPresenter.this.ownerRef.get().hideDriverRoom();
                                }
                            }

                            @Override
                            public void onFailed(String msg) {
                            }
                        });
                        break;
                    // Ordinal 12 calls dismissRoomAction, while ordinal 13 below sends code 2 on
                    // its own.
                    case 12:
                        LiveMicApi.dismissRoomAction(card.getUid(), new RequestCallback2<HttpBaseResponse>() {
                            @Override
                            public void onSuccess(HttpBaseResponse data) {
                                if (LiveRoomMenuPresenter.this.ownerRef.get() != null) {
                                    LiveRoomMenuPresenter.this.ownerRef.get().hideDriverRoom();
                                }
                            }

                            @Override
                            public void onFailed(String msg) {
                            }
                        });
                        break;
                    case 13:
                        LiveMicApi.sendRoomAction(2, card.getUid(), new RequestCallback2<HttpBaseResponse>() {
                            @Override
                            public void onSuccess(HttpBaseResponse data) {
                                if (LiveRoomMenuPresenter.this.ownerRef.get() != null) {
                                    LiveRoomMenuPresenter.this.ownerRef.get().hideDriverRoom();
                                }
                            }

                            @Override
                            public void onFailed(String msg) {
                            }
                        });
                        break;
                    case 11:
                        // A blank uid skips the kick but still closes the sheet.
                        if (!TextUtils.isEmpty(card.getUid())) {
                            LiveMicApi.kickOutOfRoom(card.getUid(), null);
                        }
                        break;
                    case 7:
                        // Same self check as the seat menu: the current user's own mic goes
                        // through handleMenuClick with audio status 0, and anyone else's through
                        // shutMic.
                        if (card.getUid().equalsIgnoreCase("" + UserLoginInfo.getInstance().getUid())) {
                            LiveRoomMenuPresenter.this.handleMenuClick(RoomMenuPopupWindow.MenuType.TYPE_AUDIO, 0);
                        } else {
                            LiveMicApi.shutMic(card.getUid(), 0, null);
                        }
                        break;
                    default:
                        break;
                }
                LiveRoomMenuPresenter.this.dismissSheet();
            }

            @Override
            public void onReset() {
                // A reset only closes the sheet.
                LiveRoomMenuPresenter.this.dismissSheet();
            }
        }));
    }

    /**
     * Video, accept-invite and audio become permission codes 1, 2 and 0 for updateRoomPermission
     * with the given status. The ear-back and mirror entries ignore status and toggle
     * LiveRoomManager state locally, and all other menu types do nothing.
     */
    public void handleMenuClick(RoomMenuPopupWindow.MenuType menuType, int status) {
        switch (menuType) {
            case TYPE_VIDEO:
                updateRoomPermission(1, status);
                return;
            case TYPE_ACCEPT_INVITE:
                updateRoomPermission(2, status);
                return;
            case TYPE_AUDIO:
                updateRoomPermission(0, status);
                return;
            case TYPE_EARS_BACK:
                // Enables the session setting when isSoundEnabled reports false, and disables it
                // when it reports true.
                LiveRoomManager.getInstance().setSessionEnabled(!LiveRoomManager.getInstance().isSoundEnabled());
                return;
            case TYPE_MIRROR:
                // Flips the float flag first and then passes the new value to setRemoteVideoMuted,
                // e.g. a flag that was false becomes true, and true is passed as the muted
                // argument.
                LiveRoomManager.getInstance().setFloatFlag(!LiveRoomManager.getInstance().isFloatFlag());
                RtcCallManager.getInstance().setRemoteVideoMuted(LiveRoomManager.getInstance().getRtcType(),
                        LiveRoomManager.getInstance().isFloatFlag());
                return;
            default:
                return;
        }
    }
}

/*
 * Builds the room actions offered for one audio-room slot, with one list for the owner side and
 * one for the viewer side. Each call reads the slot's user from the holder and compares its uid
 * with the logged-in user's uid. It also asks the live room manager singleton whether that uid
 * isMcUid, and keeps no state between calls. Each call returns a new list whose order is the order
 * of its add calls.
 */
package app.live.actions;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.room.RoomUserHolder;
import room.actions.RoomAction;
import room.actions.RoomActions;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.live.BaseRoomUserInfo;

/**
 * 音频直播 ACTION PROVIDER
 */
public class AudioLiveActionProvider implements LiveActionProvider {

    /**
     * Owner side. A locked slot gives only the unlock action, or an empty list if that action is
     * null. An empty slot gives invite, then lock. An occupied slot gives close and, when it
     * belongs to someone other than the logged-in user, the remove, manager and kick actions.
     */
    @Override
    public List<RoomAction> getOwnerActions(app.room.RoomUserHolder userHolder) {
        List<RoomAction> actionList = new ArrayList<>();
        // A null user falls through to the else branch, where it counts as an empty slot, so only
        // the holder itself must be non-null.
        if (userHolder.getUser() != null && userHolder.getUser().getIslock() > 0) {
            RoomAction action = RoomActions.createMcUnlockAction(userHolder);
            if (action != null) {
                actionList.add(action);
            }
        } else {
            BaseRoomUserInfo user = userHolder.getUser();
            if (user == null || TextUtils.isEmpty(user.getUid())) {//没有用户
                // 邀请上麦
                actionList.add(RoomActions.createMcInviteAction());
                // 锁定麦位
                actionList.add(RoomActions.createMcLockAction(userHolder));
            } else {//有用户
                // A missing ctrl counts as audio on, so close is still offered; only an audio
                // value of zero or below hides it.
                if (user.getCtrl() == null || user.getCtrl().getAudio() > 0) {
                    // 闭麦
                    actionList.add(RoomActions.createMcCloseAction());
                }
                // The login uid is turned into text and compared without regard to case, so the
                // user's own slot gets no remove, manager or kick action.
                if (!user.getUid().equalsIgnoreCase("" + UserLoginInfo.getInstance().getUid())) {
                    // 下麦
                    actionList.add(RoomActions.createRemoveBroadcasterAction());
                    // 去除管理
                    if (LiveRoomManager.getInstance().isMcUid(user.getUid())) {
                        actionList.add(RoomActions.createRemoveManagerAction());
                    } else {//设置管理员
                        actionList.add(RoomActions.createSetManagerAction());
                    }
                    // Kick is added only when isMcUid is false, the same case that produced the
                    // set-manager action above.
                    if (!LiveRoomManager.getInstance().isMcUid(user.getUid())) {
                        // 踢出房间
                        actionList.add(RoomActions.createKickOutAction());
                    }
                }
            }
        }
        return actionList;
    }

    /**
     * Viewer side: locked and occupied slots follow the owner rules, except that the user's own
     * slot gets createMcDownloadAction. An empty slot offers going on and invite, plus lock only
     * for an admin.
     */
    @Override
    public List<RoomAction> getViewerActions(app.room.RoomUserHolder userHolder) {
        List<RoomAction> actionList = new ArrayList<>();
        if (userHolder.getUser() != null && userHolder.getUser().getIslock() > 0) {
            RoomAction action = RoomActions.createMcUnlockAction(userHolder);
            if (action != null) {
                actionList.add(action);
            }
        } else {
            BaseRoomUserInfo user = userHolder.getUser();
            // This is looked up before the empty-slot check but is used only to decide whether the
            // lock action is added there.
            boolean isAdmin = LiveRoomManager.getInstance().isAdminUser(String.valueOf(UserLoginInfo.getInstance().getUid()));
            if (user == null || TextUtils.isEmpty(user.getUid())) {//没有用户
                // 上麦
                actionList.add(RoomActions.createMcOnAction());
                // 邀请上麦
                actionList.add(RoomActions.createMcInviteAction());
                // 锁定麦位
                if (isAdmin) {
                    actionList.add(RoomActions.createMcLockAction(userHolder));
                }
            } else {//有用户
                if (user.getCtrl() == null || user.getCtrl().getAudio() > 0) {
                    // 关闭麦位
                    actionList.add(RoomActions.createMcCloseAction());
                }
                // When the slot is the logged-in user's own, the only extra entry is
                // createMcDownloadAction; otherwise the owner-side remove, manager and kick set is
                // built.
                if (user.getUid().equalsIgnoreCase("" + UserLoginInfo.getInstance().getUid())) {
                    // 主持人下载
                    actionList.add(RoomActions.createMcDownloadAction());
                } else {
                    // 下麦
                    actionList.add(RoomActions.createRemoveBroadcasterAction());
                    // 去除管理
                    if (LiveRoomManager.getInstance().isMcUid(user.getUid())) {
                        actionList.add(RoomActions.createRemoveManagerAction());
                    } else {//设置管理员
                        actionList.add(RoomActions.createSetManagerAction());
                    }
                    if (!LiveRoomManager.getInstance().isMcUid(user.getUid())) {
                        // 踢出房间
                        actionList.add(RoomActions.createKickOutAction());
                    }
                }
            }
        }
        return actionList;
    }
}

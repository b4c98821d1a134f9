/*
 * Builds the room actions for one video-room slot, for the owner side and the viewer side. It uses
 * the same rules as the audio provider, except that empty slots offer fewer choices and the viewer
 * side has no admin check. Each call reads the holder's user and compares its uid with the
 * logged-in user's uid. It asks the live room manager singleton whether that uid isMcUid, and
 * keeps no state between calls.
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
 * 视频直播 ACTION PROVIDER
 */
public class VideoLiveActionProvider implements LiveActionProvider {

    /**
     * Owner side: a locked slot gives only the unlock action, or nothing if that action is null.
     * An empty slot gives just the invite action and offers no lock.
     */
    @Override
    public List<RoomAction> getOwnerActions(RoomUserHolder userHolder) {
        List<RoomAction> actionList = new ArrayList<>();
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
            } else {//有用户
                // Close is offered when ctrl is absent or its audio value is above zero.
                if (user.getCtrl() == null || user.getCtrl().getAudio() > 0) {
                    // 闭麦
                    actionList.add(RoomActions.createMcCloseAction());
                }
                // Beyond close, the owner gets no actions on their own slot. For anyone else,
                // remove comes first, then exactly one of remove-manager or set-manager.
                if (!user.getUid().equalsIgnoreCase("" + UserLoginInfo.getInstance().getUid())) {
                    // 下麦
                    actionList.add(RoomActions.createRemoveBroadcasterAction());
                    // 去除管理
                    if (LiveRoomManager.getInstance().isMcUid(user.getUid())) {
                        actionList.add(RoomActions.createRemoveManagerAction());
                    } else {//设置管理员
                        actionList.add(RoomActions.createSetManagerAction());
                    }
                    // Kick is skipped for a uid that isMcUid, so such a user can lose the manager
                    // role from here but cannot be kicked.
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
     * Viewer side: an empty slot offers going on and invite, with no lock action. An occupied slot
     * follows the owner rules, except that the logged-in user's own slot gets
     * createMcDownloadAction.
     */
    @Override
    public List<RoomAction> getViewerActions(RoomUserHolder userHolder) {
        List<RoomAction> actionList = new ArrayList<>();
        if (userHolder.getUser() != null && userHolder.getUser().getIslock() > 0) {
            RoomAction action = RoomActions.createMcUnlockAction(userHolder);
            if (action != null) {
                actionList.add(action);
            }
        } else {
            BaseRoomUserInfo user = userHolder.getUser();
            if (user == null || TextUtils.isEmpty(user.getUid())) {//没有用户
                // 上麦
                actionList.add(RoomActions.createMcOnAction());
                // 邀请上麦
                actionList.add(RoomActions.createMcInviteAction());
            } else {//有用户
                if (user.getCtrl() == null || user.getCtrl().getAudio() > 0) {
                    // 关闭麦位
                    actionList.add(RoomActions.createMcCloseAction());
                }
                // The empty-string prefix turns the login uid into text before the
                // case-insensitive compare with the slot user's uid.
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

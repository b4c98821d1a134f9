/*
 * Produces action lists for a user in a video room, using the same steps as the audio provider.
 * LiveRoomManager's admin check chooses set-audience or the mic-close and remove-broadcaster pair.
 * Its isMcUid check then adds kick-out or, for managers, toggles manager rights.
 */
package room.actions;

import java.util.ArrayList;
import java.util.List;

import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.data.bean.RoomUserInfo;

public class VideoActionProvider implements ActionProvider {

  @Override
  public List<RoomAction> getAvailableActions(RoomUserInfo userInfo) {
    List<RoomAction> actions = new ArrayList<>();

    if (!LiveRoomManager.getInstance().isAdminUser(userInfo.getUid())) {
      actions.add(RoomActions.createSetAudienceAction());
    } else {
      //缺少控制信息时重新获取用户
      if (userInfo.getCtrl() == null) {
        // The mic-close test and the isMcUid call below read this replacement user.
        userInfo = LiveRoomManager.getInstance().findUserById(userInfo.getUid());
      }
      // A missing control block counts as audio on, so mic-close is offered. Audio 0 leaves that
      // entry out.
      if (userInfo.getCtrl() == null || userInfo.getCtrl().getAudio() > 0) {
        actions.add(RoomActions.createMcCloseAction());
      }
      actions.add(RoomActions.createRemoveBroadcasterAction());
    }

    if (!LiveRoomManager.getInstance().isMcUid(userInfo.getUid())) {
      actions.add(RoomActions.createKickOutAction());
    }
    return actions;
  }

  @Override
  public List<RoomAction> getManagerActions(RoomUserInfo userInfo) {
    List<RoomAction> actions = new ArrayList<>();

    if (!LiveRoomManager.getInstance().isAdminUser(userInfo.getUid())) {
      actions.add(RoomActions.createSetAudienceAction());
    } else {
      //缺少控制信息时重新获取用户
      if (userInfo.getCtrl() == null) {
        userInfo = LiveRoomManager.getInstance().findUserById(userInfo.getUid());
      }
      if (userInfo.getCtrl() == null || userInfo.getCtrl().getAudio() > 0) {
        actions.add(RoomActions.createMcCloseAction());
      }
      actions.add(RoomActions.createRemoveBroadcasterAction());
    }

    // When isMcUid is true, only remove-manager is added. When it is false, set-manager comes
    // first and then kick-out.
    if (LiveRoomManager.getInstance().isMcUid(userInfo.getUid())) {
      actions.add(RoomActions.createRemoveManagerAction());
    } else {
      actions.add(RoomActions.createSetManagerAction());
      actions.add(RoomActions.createKickOutAction());
    }

    return actions;
  }
}

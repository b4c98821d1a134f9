/*
 * Gives video-live rooms only the mic-based entries, with no admin or broadcaster checks. Users
 * that isMcUid rejects get kick-out, and managers get a set or remove-manager toggle.
 */
package room.actions;

import java.util.ArrayList;
import java.util.List;

import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.data.bean.RoomUserInfo;

public class VideoLiveActionProvider implements ActionProvider {

  @Override
  public List<RoomAction> getAvailableActions(RoomUserInfo userInfo) {
    List<RoomAction> actions = new ArrayList<>();
    if (!LiveRoomManager.getInstance().isMcUid(userInfo.getUid())) {
      actions.add(RoomActions.createKickOutAction());
    }
    return actions;
  }

  @Override
  public List<RoomAction> getManagerActions(RoomUserInfo userInfo) {
    List<RoomAction> actions = new ArrayList<>();

    // A user that isMcUid accepts gets only remove-manager. Any other user gets set-manager
    // followed by kick-out.
    if (LiveRoomManager.getInstance().isMcUid(userInfo.getUid())) {
      actions.add(RoomActions.createRemoveManagerAction());
    } else {
      actions.add(RoomActions.createSetManagerAction());
      actions.add(RoomActions.createKickOutAction());
    }

    return actions;
  }
}

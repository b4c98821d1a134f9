/*
 * Builds the list of room actions offered for a given room user.
 */
package room.actions;

import java.util.List;

import yx.glo.pala.data.bean.RoomUserInfo;

public interface ActionProvider {
  List<RoomAction> getAvailableActions(RoomUserInfo userInfo);

  List<RoomAction> getManagerActions(RoomUserInfo userInfo);
}

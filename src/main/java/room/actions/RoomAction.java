/*
 * Holds one room action's type and two display texts, and getTitle picks between the texts by
 * titleVariant.
 */
package room.actions;

import yx.glo.pala.component.vlive.room.constants.RoomConstants.LiveRoomActionType;

public class RoomAction {
  public LiveRoomActionType actionType;
  public String title;
  public String altTitle;
  //为0时显示altTitle
  public int titleVariant = 1;

  public LiveRoomActionType getActionType() {
    return actionType;
  }

  public String getTitle() {
    // With the default value of 1, the main title is returned.
    if (titleVariant == 0) {
      return altTitle;
    }
    return title;
  }
}

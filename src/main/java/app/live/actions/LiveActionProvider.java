/*
 * Contract for supplying the room actions a slot offers, separately for the owner side and the
 * viewer side.
 */
package app.live.actions;

import java.util.List;

import app.room.RoomUserHolder;
import room.actions.RoomAction;

/**
 * 直播action 显示提供者
 */

public interface LiveActionProvider {

    List<RoomAction> getOwnerActions(RoomUserHolder userInfo);

    List<RoomAction> getViewerActions(RoomUserHolder userInfo);
}

/*
 * Returns a fresh empty list for both sides, so styles using it show no room actions while callers
 * still get a non-null list.
 */
package app.live.actions;

import java.util.ArrayList;
import java.util.List;

import app.room.RoomUserHolder;
import room.actions.RoomAction;

public class EmptyLiveActionProvider implements LiveActionProvider {

    @Override
    public List<RoomAction> getOwnerActions(RoomUserHolder userInfo) {
        return new ArrayList<>();
    }

    @Override
    public List<RoomAction> getViewerActions(RoomUserHolder userInfo) {
        return new ArrayList<>();
    }
}

/*
 * Single-method callback that hands implementers a map from integer keys to RoomUserInfo entries.
 */
package room2;

import java.util.Map;

import yx.glo.pala.data.bean.RoomUserInfo;

public interface RoomUserListener {

    void onRoomUsersChanged(Map<Integer, RoomUserInfo> users);
}

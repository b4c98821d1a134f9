package livelistener;

import yx.glo.pala.data.bean.RoomUserInfo;

/**
 * The answer to the room's follow-this-user dialog: confirm gives the user shown.
 */
public interface LianMaiActionListener {

    void onCancel();

    void onConfirm(RoomUserInfo userInfo);
}

package app.room;

import yx.glo.pala.data.bean.RoomUserInfo;

/**
 * One seat of a live room: its index (seats count from 1) and the user on it, or null while
 * the seat is empty.
 */
public class RoomUserHolder {

    private int index;
    private RoomUserInfo user;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public RoomUserInfo getUser() {
        return user;
    }

    public void setUser(RoomUserInfo user) {
        this.user = user;
    }
}

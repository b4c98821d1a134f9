/*
 * PK player model that adds a seat marker and wealth and charm levels to RoomUserInfo.
 */
package yx.glo.pala.data.bean.pk;

import yx.glo.pala.data.bean.RoomUserInfo;

/**
 * 对战用户模型
 */

public class LiveUserPkBean extends RoomUserInfo {
    /**
     * Starts at -1 rather than 0, so an object whose seating was never set reads -1.
     */
    private int seating = -1;//是否已经入座
    /**
     * Both levels are ints that read 0 until set.
     */
    private int wealth_level;
    private int charm_level;

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public int getCharm_level() {
        return charm_level;
    }

    public void setCharm_level(int charm_level) {
        this.charm_level = charm_level;
    }

    public int getSeating() {
        return seating;
    }

    public void setSeating(int seating) {
        this.seating = seating;
    }

}

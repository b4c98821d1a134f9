/*
 * Adds an integer pk_id to the room content message base. The field is package-private, so classes
 * in this package can read it directly.
 */
package yx.glo.pala.data.bean.pk;

import yx.glo.pala.data.bean.livebean.BaseRoomContentMsg;

public class BasePkMsg extends BaseRoomContentMsg {
    int pk_id;//面板编号

    public int getPk_id() {
        return pk_id;
    }

    public void setPk_id(int pk_id) {
        this.pk_id = pk_id;
    }
}

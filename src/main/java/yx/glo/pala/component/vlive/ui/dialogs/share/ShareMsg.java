/*
 * A data holder for a room message that adds the sender's nickname, sex, uid, two cost levels, a
 * level and a RoomHonor to what BaseRoomMsg carries. Each field has a plain getter and setter with
 * no validation, so unset ints read as 0 and unset references read as null.
 */
package yx.glo.pala.component.vlive.ui.dialogs.share;

import yx.glo.pala.data.bean.RoomHonor;
import yx.glo.pala.data.bean.livebean.BaseRoomMsg;

public class ShareMsg  extends BaseRoomMsg
{
    private String nickname;
    private int sex;
    private int uid;
    private int costlevel;
    /**
     * Holds its own value, separate from costlevel. Neither setter checks or derives one from the
     * other.
     */
    private  int rcostlevel;
    private int level;
    private RoomHonor honor;

    public int getCostlevel() {
        return costlevel;
    }

    public RoomHonor getHonor() {
        return honor;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRcostlevel() {
        return rcostlevel;
    }

    public int getSex() {
        return sex;
    }

    public int getUid() {
        return uid;
    }

    public void setCostlevel(int costlevel) {
        this.costlevel = costlevel;
    }

    public void setHonor(RoomHonor honor) {
        this.honor = honor;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRcostlevel(int rcostlevel) {
        this.rcostlevel = rcostlevel;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}

/*
 * Holds one past text message from a room: the sender's uid, nickname and text, several int-coded
 * profile values, and the sender's RoomHonor badge data. It only stores values and computes or
 * checks nothing. Int fields never set read as 0, while msg, nickname, uid and honor read as null.
 */
package yx.glo.pala.data.bean;

public class RoomHistoryTextMsg {
    /**
     * Eight int fields in one declaration, each with its own getter and setter below; nothing in
     * this class gives their codes a meaning.
     */
    private int bindphone, costlevel, level, mystery, noble_type_id, rcostlevel, sex, type;
    private String msg, nickname, uid;
    //勋章
    private RoomHonor honor;//等级勋章数据

    public int getBindphone() {
        return bindphone;
    }


    public int getCostlevel() {
        return costlevel;
    }

    /**
     * A null result means no honor data was set, so check it before reading its parts.
     */
    public RoomHonor getHonor() {
        return honor;
    }

    public int getLevel() {
        return level;
    }

    public String getMsg() {
        return msg;
    }

    public int getMystery() {
        return mystery;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNoble_type_id() {
        return noble_type_id;
    }

    public int getRcostlevel() {
        return rcostlevel;
    }

    public int getSex() {
        return sex;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setBindphone(int bindphone) {
        this.bindphone = bindphone;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMystery(int mystery) {
        this.mystery = mystery;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNoble_type_id(int noble_type_id) {
        this.noble_type_id = noble_type_id;
    }

    public void setRcostlevel(int rcostlevel) {
        this.rcostlevel = rcostlevel;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

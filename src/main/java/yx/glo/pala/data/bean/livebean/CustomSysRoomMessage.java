/*
 * Extends the base room message with profile values for a sender and a target: ids, nicknames,
 * avatar strings, nickname colors, levels, sex and a RoomHonor. It adds only plain fields with
 * unchecked accessors and does not override localizationMsg. Localization therefore covers only
 * the inherited text fields and leaves these names untouched.
 */
package yx.glo.pala.data.bean.livebean;

import yx.glo.pala.data.bean.RoomHonor;

public class CustomSysRoomMessage extends BaseRoomMsg {

    private String appface;
    private int costlevel;
    /**
     * Kept by reference as assigned; this class does not read inside it.
     */
    private RoomHonor honor;
    /**
     * The accessors follow the field name exactly, getLever and setLever, so a search for "level"
     * will not find them.
     */
    private int lever;
    private String nickname;
    private String nicknameColor;
    private int rcostlevel;
    private int sex;
    private String toAppface;
    private String toNickname;
    /**
     * Target values use the "to" prefix. The color field is spelled tonNicknameColor, and its
     * accessors repeat that spelling.
     */
    private String toUid;
    private String tonNicknameColor;
    private String uid;

    public String getAppface() {
        return appface;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public int getCostlevel() {
        return costlevel;
    }

    public void setCostlevel(int costlevel) {
        this.costlevel = costlevel;
    }

    public RoomHonor getHonor() {
        return honor;
    }

    public void setHonor(RoomHonor honor) {
        this.honor = honor;
    }

    public int getLever() {
        return lever;
    }

    public void setLever(int lever) {
        this.lever = lever;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNicknameColor() {
        return nicknameColor;
    }

    public void setNicknameColor(String nicknameColor) {
        this.nicknameColor = nicknameColor;
    }

    public int getRcostlevel() {
        return rcostlevel;
    }

    public void setRcostlevel(int rcostlevel) {
        this.rcostlevel = rcostlevel;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getToAppface() {
        return toAppface;
    }

    public void setToAppface(String toAppface) {
        this.toAppface = toAppface;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getTonNicknameColor() {
        return tonNicknameColor;
    }

    public void setTonNicknameColor(String tonNicknameColor) {
        this.tonNicknameColor = tonNicknameColor;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

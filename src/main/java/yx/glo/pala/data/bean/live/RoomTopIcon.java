/*
 * Describes one icon at the top of a room: its kind from the TYPE_ constants, an image given
 * either as iconUrl or as a resource id, plus a count and a time value. The class only stores
 * these, and nothing checks that type is one of the three constants.
 */
package yx.glo.pala.data.bean.live;

public class RoomTopIcon {

    public static final int TYPE_RED_BAG = 1;//红包
    public static final int TYPE_TO_TOP = 2;//置顶
    public static final int TYPE_WHEEL_SURF = 3;

    private String iconUrl;
    private int resId;
    private int num;
    private int type;
    private int time;

    public String getIconUrl() {
        return iconUrl;
    }

    public int getResId() {
        return resId;
    }

    public int getNum() {
        return num;
    }

    public int getType() {
        return type;
    }

    public int getTime() {
        return time;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(int time) {
        this.time = time;
    }
}

/*
 * Describes one entry of a room menu popup: icon resource ids for its on and off look, a label, an
 * optional hint text, the menu type it triggers and an on/off flag. Every constructor sets flag to
 * true, so entries start switched on. A LiveSetMoreCfgBean can be attached after construction.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

import yx.glo.pala.component.vlive.room.view.RoomMenuPopupWindow;
import yx.glo.pala.data.bean.live.LiveSetMoreCfgBean;

public class RoomMenu implements Serializable {
    private int iconResId;//开启或者关闭的资源文件
    private int closeIconResId;//关闭所对应的资源文件
    private String text;
    private String dis_text;//供开关显示提示用
    private RoomMenuPopupWindow.MenuType type;
    private boolean flag;//true为开启状态，默认是开;(开关类才有效，不是开关类的，默认都为true)
    private LiveSetMoreCfgBean cfgBean;

    public RoomMenu(int iconResId, String text, RoomMenuPopupWindow.MenuType type) {
        // Delegates with closeIconResId 0. Android never hands out 0 as a resource id, so this
        // entry has no separate off icon.
        this(iconResId, 0, text, type);
    }

    public LiveSetMoreCfgBean getCfgBean() {
        return cfgBean;
    }

    public int getCloseIconResId() {
        return closeIconResId;
    }

    public String getDis_text() {
        return dis_text;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getText() {
        return text;
    }

    public RoomMenuPopupWindow.MenuType getType() {
        return type;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setCfgBean(LiveSetMoreCfgBean cfgBean) {
        this.cfgBean = cfgBean;
    }

    public void setDis_text(String dis_text) {
        this.dis_text = dis_text;
    }

    /**
     * Changes only the toggle state; icons, text and type stay as constructed, and the on icon can
     * be swapped on its own through setIconResId.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public RoomMenu(int iconResId, int closeIconResId, String text, RoomMenuPopupWindow.MenuType type) {
        this.iconResId = iconResId;
        this.closeIconResId = closeIconResId;
        this.text = text;
        this.type = type;
        this.flag = true;
    }

    /**
     * Same as the four-argument constructor but also stores the hint text; the other two
     * constructors leave dis_text null.
     */
    public RoomMenu(int iconResId, int closeIconResId, String text, String dis_text, RoomMenuPopupWindow.MenuType type) {
        this.iconResId = iconResId;
        this.closeIconResId = closeIconResId;
        this.text = text;
        this.dis_text = dis_text;
        this.type = type;
        this.flag = true;
    }
}

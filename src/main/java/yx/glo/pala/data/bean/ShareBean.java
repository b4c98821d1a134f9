package yx.glo.pala.data.bean;

/**
 * One platform of the share panel: its name and icon resources and its type, the platform name
 * the share goes to.
 */
public class ShareBean {

    private int appNameId;
    private int icon;
    private String type;

    public int getAppNameId() {
        return appNameId;
    }

    public void setAppNameId(int appNameId) {
        this.appNameId = appNameId;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

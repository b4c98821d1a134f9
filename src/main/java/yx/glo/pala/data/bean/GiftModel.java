/*
 * Holds the base gift fields that Gift inherits: name, unit name and icon, coin price, background,
 * giftUrl and a checked flag, each with a plain getter and setter. It is Serializable, so these
 * fields are written as part of any serialized Gift.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

public class GiftModel implements Serializable {
    private String unit_name;
    private String unit_icon;
    private String name;
    private int coin;
    private String bg;
    private String giftUrl;
    /**
     * checked starts false and is separate from Gift's sel flag; setting one does not change the
     * other.
     */
    private boolean checked;

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getUnit_icon() {
        return unit_icon;
    }

    public void setUnit_icon(String unit_icon) {
        this.unit_icon = unit_icon;
    }

}

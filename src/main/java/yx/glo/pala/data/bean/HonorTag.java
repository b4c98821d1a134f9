/*
 * Holds one honor tag as title, bg and exp strings plus the ints hid and sort, with plain getters
 * and setters that store and return values unchanged and check nothing. It implements
 * Serializable, so instances can be written with Java serialization.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

public class HonorTag implements Serializable {
    private String title;
    private String bg;
    private String exp;
    private int hid;
    private int sort;

    public String getBg() {
        return bg;
    }

    public String getExp() {
        return exp;
    }

    public int getHid() {
        return hid;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

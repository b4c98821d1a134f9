/*
 * Describes one icon entry. It holds display strings (title, tips, icon, left_img, right_img), a
 * group and an int sort, routing strings (uri_type, uri_page, uri_param, page_type), an int resId,
 * a showPoint flag, an unread count and an Intent attached on the device. Getters and setters only
 * store and return values, and nothing here sorts, groups or checks entries.
 */
package yx.glo.pala.data.bean;

import android.content.Intent;

import java.io.Serializable;

public class MyIcon implements Serializable {
    private String group;
    private String icon;
    private String identification;
    /**
     * Set on the device only, never read from the server's JSON; an Intent is not Serializable, so
     * the field is left out of both.
     */
    private transient Intent intent;
    private String left_img;
    private String page_type;
    /**
     * resId and sort are ints that read as 0 when never set, and nothing here rejects duplicate or
     * negative sort values.
     */
    private int resId;
    private String right_img;
    /**
     * Read through isShowPoint() rather than a get-prefixed accessor, the usual form for a boolean
     * getter.
     */
    private boolean showPoint;
    private int sort;
    private String tips;
    private String title;
    private String uri_page;
    private String uri_param;
    private String uri_type;
    /**
     * Set to 0 explicitly, the same as the int default. setUnreadNum accepts any int, including
     * negative values.
     */
    private int unreadNum = 0;

    public String getGroup() {
        return this.group;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getIdentification() {
        return this.identification;
    }

    public Intent getIntent() {
        return this.intent;
    }

    public String getLeft_img() {
        return this.left_img;
    }

    public String getPage_type() {
        return this.page_type;
    }

    public int getResId() {
        return this.resId;
    }

    public String getRight_img() {
        return this.right_img;
    }

    public int getSort() {
        return this.sort;
    }

    public String getTips() {
        return this.tips;
    }

    public String getTitle() {
        return this.title;
    }

    public int getUnreadNum() {
        return this.unreadNum;
    }

    public String getUri_page() {
        return this.uri_page;
    }

    public String getUri_param() {
        return this.uri_param;
    }

    public String getUri_type() {
        return this.uri_type;
    }

    public boolean isShowPoint() {
        return this.showPoint;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setLeft_img(String left_img) {
        this.left_img = left_img;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setRight_img(String right_img) {
        this.right_img = right_img;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public void setUri_page(String uri_page) {
        this.uri_page = uri_page;
    }

    public void setUri_param(String uri_param) {
        this.uri_param = uri_param;
    }

    public void setUri_type(String uri_type) {
        this.uri_type = uri_type;
    }
}

/*
 * Holds the display fields of a banner entry (image, title, two int types, a URI type and
 * parameter, start and end text) plus a nested BannerRoomInfo. Each of its ten fields has a plain
 * getter and setter pair with no validation, so values stay as they were set. Because it is
 * Serializable, Java serialization writes the nested room info along with the banner, and
 * BannerRoomInfo is Serializable too, which that nested field requires.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

public class Banner implements Serializable {
    private String img;
    private int type;
    private String title;

    /**
     * Null until set; when non-null it is serialized together with the banner.
     */
    private BannerRoomInfo roominfo;

    public BannerRoomInfo getRoominfo() {
        return roominfo;
    }

    public void setRoominfo(BannerRoomInfo roominfo) {
        this.roominfo = roominfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    private int ctype;
    private String imgUrl;
    private String uri_type;
    private String uri_param;
    /**
     * Both dates are kept as raw strings; nothing in this class parses or compares them.
     */
    private String startDate;
    private String endDate;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUri_type() {
        return uri_type;
    }

    public void setUri_type(String uri_type) {
        this.uri_type = uri_type;
    }

    public String getUri_param() {
        return uri_param;
    }

    public void setUri_param(String uri_param) {
        this.uri_param = uri_param;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}

package yx.glo.pala.data.bean;

import java.io.Serializable;

/**
 * One honor (medal) of a user or a room: hid names its image (see DomainConfig.getHonorImageUrl),
 * width is the image width in dp at double size, title is the room's or honor's name.
 */
public class HonorRoom implements Serializable {
    private int hid;
    private int width;
    private String title;

    public int getHid() {
        return hid;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

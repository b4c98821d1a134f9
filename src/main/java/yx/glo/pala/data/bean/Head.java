/*
 * Holds one head image record with an int id plus img, preview, webp and webp_new strings, each
 * stored and returned unchanged by plain accessors with no checks. Because getWebp and getWebp_new
 * read the same field, calling setWebp_new changes the result of both.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

public class Head implements Serializable {

    private int id;
    private String img;
    private String preview;
    private String webp;
    private String webp_new;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getPreview() {
        return preview;
    }

    // 返回的是 webp_new，而非 webp
    public String getWebp() {
        return webp_new;
    }

    public String getWebp_new() {
        return webp_new;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setWebp(String webp) {
        this.webp = webp;
    }

    public void setWebp_new(String webp_new) {
        this.webp_new = webp_new;
    }
}

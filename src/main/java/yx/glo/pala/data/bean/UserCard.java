/*
 * Serializable card frame record: an int id plus two strings, webp and preview, with plain
 * accessors; RoomUserInfo keeps one as card_frame.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

public class UserCard implements Serializable {

    private int id;
    private String webp;
    private String preview;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWebp() {
        return webp;
    }

    public void setWebp(String webp) {
        this.webp = webp;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }
}

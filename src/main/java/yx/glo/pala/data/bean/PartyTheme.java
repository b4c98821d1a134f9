/*
 * Holds an int id with preview and webp strings, using accessors that store and return values
 * without checks.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

public class PartyTheme implements Serializable {
    /**
     * Reads 0 when never set, so an unset id cannot be told apart from an id of 0.
     */
    private int id;
    private String preview;
    private String webp;

    public int getId() {
        return this.id;
    }

    public String getPreview() {
        return this.preview;
    }

    public String getWebp() {
        return this.webp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setWebp(String webp) {
        this.webp = webp;
    }
}

/*
 * Holds an honour_type string, an int id and a webp string with plain accessors. It is
 * Serializable but declares no serialVersionUID, so the JVM derives one from the class shape, and
 * changing the fields breaks reading older serialized copies.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

public class LiveWelBubble implements Serializable {

    private String honour_type;
    private int id;
    private String webp;

    public String getHonour_type() {
        return honour_type;
    }

    public int getId() {
        return id;
    }

    public String getWebp() {
        return webp;
    }

    public void setHonour_type(String honour_type) {
        this.honour_type = honour_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWebp(String webp) {
        this.webp = webp;
    }
}

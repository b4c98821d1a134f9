/*
 * Holds a content string, an int type and a uri_type/uri_url pair with plain accessors. It is
 * Serializable with no serialVersionUID, so the JVM derives one from the class shape, and adding
 * or renaming fields breaks reading older serialized copies.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

public class Member implements Serializable {
    private String content;
    private int type;
    private String uri_type;
    private String uri_url;

    public String getContent() {
        return this.content;
    }

    public int getType() {
        return this.type;
    }

    public String getUri_type() {
        return this.uri_type;
    }

    public String getUri_url() {
        return this.uri_url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUri_type(String uri_type) {
        this.uri_type = uri_type;
    }

    public void setUri_url(String uri_url) {
        this.uri_url = uri_url;
    }
}

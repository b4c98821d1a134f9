/*
 * Holds one banner as a Serializable bean: an image URL, a title, and a uri_type with a uri_param;
 * the strings are stored unchanged, and any meaning of type and param comes from the code that
 * reads them.
 */
package yx.glo.pala.data.bean.live;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private String imgUrl;
    private String title;
    private String uri_param;
    private String uri_type;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUri_param() {
        return uri_param;
    }

    public String getUri_type() {
        return uri_type;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri_param(String uri_param) {
        this.uri_param = uri_param;
    }

    public void setUri_type(String uri_type) {
        this.uri_type = uri_type;
    }
}

/*
 * Serializable media entry with url, url2, post, height and width fields that also implements the
 * image viewer library's OpenImageUrl: url is exposed as the cover, url2 as the full image, the
 * type is always IMAGE and the video URL is null.
 */
package yx.glo.pala.data.bean.dynamic;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;

import java.io.Serializable;

public class DynamicImg implements Serializable, OpenImageUrl {


    private String post;
    private String url;
    private String url2;
    /**
     * height and width default to 0 when never set; nothing here checks or scales them.
     */
    private int height;
    private int width;

    public String getUrl2() {
        return url2;
    }

    @Override
    public String getCoverImageUrl() {
        return url;
    }

    @Override
    public String getImageUrl() {
        return url2;
    }

    @Override
    public MediaType getType() {
        return MediaType.IMAGE;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }
    public String getPost() {
        return post;
    }

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth(){
        return width;
    }
    public void setPost(String post) {
        this.post = post;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

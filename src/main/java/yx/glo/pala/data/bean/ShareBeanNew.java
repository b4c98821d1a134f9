/*
 * Holds what one share action needs: title, content, icon and image addresses, a target link, a
 * sys int and a params array, each behind a plain getter and setter.
 */
package yx.glo.pala.data.bean;

public class ShareBeanNew {

    private String shareTitle;
    private String imageIconURL;
    private String targetUrl;
    private String shareContent;
    private String img;
    private int sys;


    public String[] getParams() {
        return params;
    }

    public void setParams(String[] params) {
        this.params = params;
    }

    /**
     * The array is stored and returned as the same reference, so edits to it after setParams or
     * getParams show up in this bean.
     */
    private String[] params;



    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getImageIconURL() {
        return imageIconURL;
    }

    public void setImageIconURL(String imageIconURL) {
        this.imageIconURL = imageIconURL;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getSys() {
        return sys;
    }

    public void setSys(int sys) {
        this.sys = sys;
    }
}

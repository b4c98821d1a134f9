/*
 * Plain mutable holder for one share setup: a link, share text and image address, plus three
 * integer codes for mode, method and platform. Each field has a matching getter and setter that
 * store and return the value as given, with no checks. The strings stay null and the codes 0 until
 * they are set.
 */
package yx.glo.pala.data.bean.share;

/**
 * 全局分享
 */
public class GlobalShare {

    private int type;		//分享模式
    private String share_url;		//分享链接
    private int share_type;		//分享方式
    private String share_content;		//分享文案
    private String img_url;			//分享图片地址
    private int share_app;		//分享平台

    public int getType() {
        return type;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getShare_type() {
        return share_type;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getShare_app() {
        return share_app;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setShare_app(int share_app) {
        this.share_app = share_app;
    }

}

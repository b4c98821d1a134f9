/*
 * Wraps a response whose payload is an InvitationShare holding an image, a qrcode string, a share
 * URL and a ShareCfg. ShareCfg holds one ShareData under copy, and ShareData carries title,
 * content, img, icon and showicon strings plus an int sys. Reading a share title walks getData,
 * getShareCfg, getCopy and getTitle, and any step of that chain can return null while unset.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class InvitationShareResponse extends HttpBaseResponse {

    private InvitationShare data;

    public InvitationShare getData() {
        return data;
    }

    public void setData(InvitationShare data) {
        this.data = data;
    }

    /**
     * A non-static inner class, like ShareCfg and ShareData, so each instance needs an enclosing
     * InvitationShareResponse.
     */
    public class InvitationShare {
        private String img;
        private String qrcode;
        private ShareCfg shareCfg;
        private String shareUrl;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public ShareCfg getShareCfg() {
            return shareCfg;
        }

        public void setShareCfg(ShareCfg shareCfg) {
            this.shareCfg = shareCfg;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }

    public class ShareCfg {
        /**
         * The only ShareData slot in ShareCfg, named copy, and null until setCopy is called.
         */
        private ShareData copy;

        public ShareData getCopy() {
            return copy;
        }

        public void setCopy(ShareData copy) {
            this.copy = copy;
        }
    }

    public class ShareData {
        private String title;
        private String content;
        private String img;
        private String icon;
        private String showicon;
        /**
         * A primitive int, so it reads 0 until setSys is called.
         */
        private int sys;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getShowicon() {
            return showicon;
        }

        public void setShowicon(String showicon) {
            this.showicon = showicon;
        }

        public int getSys() {
            return sys;
        }

        public void setSys(int sys) {
            this.sys = sys;
        }
    }

}

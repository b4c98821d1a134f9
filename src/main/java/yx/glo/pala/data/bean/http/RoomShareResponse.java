/*
 * Holds a room share reply. Its data is a RoomShare with details text, a shareUrl and a
 * RoomShareCfg carrying content, icon, img and title strings. The three types only store and
 * return values, and each field is null until set.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class RoomShareResponse extends HttpBaseResponse {
    private RoomShare data;

    public RoomShare getData() {
        return data;
    }

    public void setData(RoomShare data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so it must be built from a RoomShareResponse instance.
     */
    public class RoomShare {
        private String details;
        /**
         * May be null, so check it before reading its strings.
         */
        private RoomShareCfg shareCfg;
        private String shareUrl;

        public String getDetails() {
            return details;
        }

        public RoomShareCfg getShareCfg() {
            return shareCfg;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public void setShareCfg(RoomShareCfg shareCfg) {
            this.shareCfg = shareCfg;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }

    /**
     * An inner class of the response, not of RoomShare, even though RoomShare is what holds one.
     */
    public class RoomShareCfg {
        private String content;
        private String icon;
        private String img;
        private String title;

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

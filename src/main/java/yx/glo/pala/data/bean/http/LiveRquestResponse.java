/*
 * Response whose data is one DataBean of stream settings: code_rate_max and code_rate_min, frame
 * rate, resolution, an HD flag, level, state, superior, a live_params string, a live_type string,
 * and an optional BannerBean. The BannerBean has an image, two type codes and a RoominfoBean
 * holding a url. Field initializers give frame_rate, high_px, px_width and px_height starting
 * values that persist until a setter overwrites them. Every other int starts at 0 and every
 * reference at null.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class LiveRquestResponse extends HttpBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * code_rate_max and code_rate_min are independent ints that read 0 when unset, and neither
         * setter compares min against max.
         */
        private int code_rate_max;
        private int code_rate_min;
        /**
         * Public, unlike the other fields, so code can assign it directly and bypass
         * setFrame_rate; both routes write the same field.
         */
        public int frame_rate=15;//视频帧率 默认15
        private int level;
        private String live_params;
        /**
         * live_type is a String here, while LiveListResponse holds its live_type as an int, so
         * values from the two cannot be compared without conversion.
         */
        private String live_type;
        private int state;
        private int superior;
        private BannerBean banner;
        private int high_px = 1;//是否开启高清直播 1 开 , 0关
        /**
         * 480 by 360 keeps a 4:3 ratio, since 480/360 = 4/3; changing one dimension alone changes
         * the ratio, for example 640 by 360 gives 16:9.
         */
        private int px_width = 480;
        private int px_height = 360;

        public int getCode_rate_max() {
            return code_rate_max;
        }

        public void setCode_rate_max(int code_rate_max) {
            this.code_rate_max = code_rate_max;
        }

        public int getCode_rate_min() {
            return code_rate_min;
        }

        public void setCode_rate_min(int code_rate_min) {
            this.code_rate_min = code_rate_min;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLive_params() {
            return live_params;
        }

        public void setLive_params(String live_params) {
            this.live_params = live_params;
        }

        public String getLive_type() {
            return live_type;
        }

        public void setLive_type(String live_type) {
            this.live_type = live_type;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getSuperior() {
            return superior;
        }

        public void setSuperior(int superior) {
            this.superior = superior;
        }

        public BannerBean getBanner() {
            return banner;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        public int getHigh_px() {
            return high_px;
        }

        public void setHigh_px(int high_px) {
            this.high_px = high_px;
        }

        public int getPx_width() {
            return px_width;
        }

        public void setPx_width(int px_width) {
            this.px_width = px_width;
        }

        public int getPx_height() {
            return px_height;
        }

        public void setPx_height(int px_height) {
            this.px_height = px_height;
        }

        public int getFrame_rate() {
            return frame_rate;
        }

        public void setFrame_rate(int frame_rate) {
            this.frame_rate = frame_rate;
        }
        /**
         * ctype and type are plain ints reading 0 when unset; roominfo is null when absent, so
         * getRoominfo().getUrl() needs a null check.
         */
        public static class BannerBean {

            private int ctype;
            private String imgUrl;
            private RoominfoBean roominfo;
            private int type;

            public int getCtype() {
                return ctype;
            }

            public void setCtype(int ctype) {
                this.ctype = ctype;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public RoominfoBean getRoominfo() {
                return roominfo;
            }

            public void setRoominfo(RoominfoBean roominfo) {
                this.roominfo = roominfo;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public static class RoominfoBean {

                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}

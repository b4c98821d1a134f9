/*
 * Carries one HomePageVideo payload with two int verification values, a status code and two
 * Strings for a video and an image. All of them are stored and returned without checks.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

public class HomePageVideoResponse extends HttpBaseResponse {

    public HomePageVideo getData() {
        return data;
    }

    public void setData(HomePageVideo data) {
        this.data = data;
    }

    private HomePageVideo data;

    /**
     * Inner class bound to an enclosing response; status is 0 until set, which matches the default
     * the field comment gives.
     */
    public class HomePageVideo implements Serializable {
        private int realpersoncomplete;
        private int realpersonverify;
        private int status;//默认0，等待直播：1，开始直播：2
        /**
         * homepage_video and webp_img are null when unset, so callers must check them before
         * loading either.
         */
        private String homepage_video;//视频地址
        private String webp_img;//图片预览

        public int getRealpersoncomplete() {
            return realpersoncomplete;
        }

        public void setRealpersoncomplete(int realpersoncomplete) {
            this.realpersoncomplete = realpersoncomplete;
        }

        public int getRealpersonverify() {
            return realpersonverify;
        }

        public void setRealpersonverify(int realpersonverify) {
            this.realpersonverify = realpersonverify;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getHomepage_video() {
            return homepage_video;
        }

        public void setHomepage_video(String homepage_video) {
            this.homepage_video = homepage_video;
        }

        public String getWebp_img() {
            return webp_img;
        }

        public void setWebp_img(String webp_img) {
            this.webp_img = webp_img;
        }
    }
}

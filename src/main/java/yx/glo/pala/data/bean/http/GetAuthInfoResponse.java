/*
 * Holds the reply for an authentication info request: one GetAuthInfo with demo and submitted
 * image and video URLs, a deny reason and an int state. The classes only store and return what is
 * set. No value is checked or derived, and the payload stays null until setData is called.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class GetAuthInfoResponse extends HttpBaseResponse {

    public GetAuthInfo getData() {
        return data;
    }

    public void setData(GetAuthInfo data) {
        this.data = data;
    }

    private GetAuthInfo data;

    /**
     * Inner class, so each instance is bound to an enclosing GetAuthInfoResponse; its String
     * fields are null and state is 0 until set.
     */
    public class GetAuthInfo{
        private String demo_img_url;
        private String demo_video_url;
        private String deny_reason;
        private String img_url;
        /**
         * Plain int with no range check; callers interpret its values, and an unset state cannot
         * be told apart from an explicit 0.
         */
        private int state;
        private String video_url;

        public String getDemo_img_url() {
            return demo_img_url;
        }

        public void setDemo_img_url(String demo_img_url) {
            this.demo_img_url = demo_img_url;
        }

        public String getDemo_video_url() {
            return demo_video_url;
        }

        public void setDemo_video_url(String demo_video_url) {
            this.demo_video_url = demo_video_url;
        }

        public String getDeny_reason() {
            return deny_reason;
        }

        public void setDeny_reason(String deny_reason) {
            this.deny_reason = deny_reason;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
